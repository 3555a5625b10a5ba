/*
 * Tests PayActivity against Backend's three products and its createOrder and orderStatus routes.
 * The tests read the screen's PayViewModel to see the created order and to post payment results by
 * hand. open signs in, waits for three products and taps the second row. confirm taps the confirm
 * button, waits for createOrderLiveData, checks the order's product id and pay type, and returns
 * the order id. tearDown puts backend().config.isAlipay back to 1.
 */
package com.daldalia.location.ui.activity.setting;

import static com.daldalia.location.Host.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import androidx.lifecycle.ViewModelProviders;
import com.daldalia.location.*;
import com.daldalia.location.ui.viewmodel.PayViewModel;
import com.daldalia.location.utils.SPUtils;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    PayActivity pay;
    PayViewModel vm;

    @After
    public void tearDown() {
        // config is the same object every login hands to the app, so the 0 set by
        // alipayHiddenAsksForWechat must not stay for later tests.
        backend().config.setIsAlipay(1);
        reset();
    }

    // Signs in, opens the screen and taps the second product.
    void open(String phone) {
        signIn(phone);
        pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        vm = ViewModelProviders.of(pay).get(PayViewModel.class);
        await(() -> pay.recyclerview.getAdapter().getItemCount() == 3);
        // Runs the posted and delayed UI work so the rows exist as RecyclerView children before
        // getChildAt is used.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        pay.recyclerview.getChildAt(1).performClick();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    String confirm(int payType) {
        pay.tvComfirm.performClick();
        await(() -> vm.createOrderLiveData.getValue() != null);
        var order = vm.createOrderLiveData.getValue().getData().getOrderVo();
        // The product id and pay type are joined: product "2" with payType 0 gives "20". Backend's
        // createOrder sends WeChat parameters for 1 and the Alipay string for 0.
        assertEquals("2" + payType, order.getProductId() + order.getPayType());
        return order.getId();
    }

    @Test
    public void listsProductsWithPromptAndSelects() {
        backend().payMap.put("isPayPrompt", "3");
        open("13600080001");
        assertTrue(pay.recyclerview.getChildAt(1).isSelected() && !pay.recyclerview.getChildAt(0).isSelected());
        // payMap reaches the app through the map in the login answer, so "3" selects index 3 of
        // tv_pay_prompt.
        assertEquals(pay.getResources().getStringArray(R.array.tv_pay_prompt)[3], pay.tvPayPrompt.getText());
        pay.tvReadXieyi.performClick();
        assertEquals(0, ((WebActivity) follow()).type);
    }

    // Alipay answers unpaid, then reports 9000: the wait box polls the order status.
    Dialog waitForStatus(String phone) {
        open(phone);
        confirm(0);
        await(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The map holds just the one key; PayActivity is expected to react to "9000" by showing a
        // dialog.
        vm.payResultLiveData.setValue(Map.of("resultStatus", "9000"));
        await(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void unpaidAlipayThenStatusWaitStops() {
        var wait = waitForStatus("13600080002");
        // Backend leaves the order at status 1 here, so the wait has to end without PayActivity
        // finishing.
        await(() -> !wait.isShowing());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void failedStatusAnswerEndsWaitWithServerMessage() {
        var wait = waitForStatus("13600080005");
        // A token Backend never issued makes the next status call fail with 401 and "请先登录". That
        // failure must also dismiss the wait dialog.
        SPUtils.setParam("token", "no longer valid");
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wait.isShowing());
    }

    @Test
    public void alipayHiddenAsksForWechat() {
        // With isAlipay 0, confirm expects pay type 1. No WeChat package is installed in this
        // test, so the app asks for one.
        backend().config.setIsAlipay(0);
        open("13600080003");
        confirm(1);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast().trim());
    }

    @Test
    public void paidOrderLogsInAgainAndCloses() {
        open("13600080004");
        String token = APPConfig.getToken();
        // Status 2 makes Backend's expireTime count this order in the next login's productFeature.
        // The empty result map then must lead PayActivity to that new login and to finishing.
        backend().orders.get(confirm(0)).status = 2;
        vm.payResultLiveData.setValue(Map.of());
        await(pay::isFinishing);
        assertTrue(APPConfig.isVip());
        // Each Backend login issues a new random token, so a different token proves a fresh login
        // happened.
        assertNotEquals(token, APPConfig.getToken());
    }
}
