/*
 * Delivers WeChat's payment answer through the WeChat SDK's own message path and checks that
 * PayActivity then asks for the order status. The test switches Alipay off, installs a package
 * named com.tencent.mm and confirms the first product. It marks the resulting order paid in
 * Backend, then has MMessageActV2.send start WXPayEntryActivity from a context reporting WeChat's
 * package name. Bringing PayActivity back through restart, start and resume must make it finish
 * with the account now VIP.
 */
package com.daldalia.location.wxapi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.location.APPConfig;
import com.daldalia.location.Host;
import com.daldalia.location.R;
import com.daldalia.location.ui.activity.setting.PayActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import backend.Backend;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WeChat's answer to a payment, delivered as WeChat would, reaches an open PayActivity. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @After
    public void tearDown() {
        Host.reset();
    }

    @Test
    public void paySuccessMakesPayActivityAskForTheOrderStatus() {
        Backend backend = Host.backend();
        backend.config.setIsAlipay(0);
        Host.signIn("13400000001");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("00")};
        // Lookups of com.tencent.mm through the package manager now find a package, signatures
        // included, so the app can treat WeChat as installed.
        shadowOf(Host.app().getPackageManager()).installPackage(weChat);
        var screen = Robolectric.buildActivity(PayActivity.class).setup();
        PayActivity pay = screen.get();
        RecyclerView products = pay.findViewById(R.id.recyclerview);
        Host.await(() -> products.getAdapter().getItemCount() > 0);
        pay.findViewById(R.id.tv_comfirm).performClick();
        // Backend adds to orders only when createOrder succeeds, so a non-empty map means the
        // confirm tap got through.
        Host.await(() -> !backend.orders.isEmpty());
        // The single order is marked paid (status 2) before WeChat's answer arrives, so the status
        // check that follows finds it paid.
        backend.orders.values().iterator().next().status = 2;

        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        screen.restart().start().resume(); // WeChat's screens are gone: PayActivity shows again
        Host.await(pay::isFinishing);
        assertTrue(APPConfig.isVip());
    }

    /** What WeChat does after a payment: it starts the app's WXPayEntryActivity with the response. */
    private void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The SDK's receiving side looks for this token key in the intent before treating it as a
        // message from WeChat.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = Host.app().getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        // MMessageActV2.send reports the sending context's package name, so this override makes
        // the message appear to come from com.tencent.mm.
        Context weChat = new ContextWrapper(Host.app()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(weChat, args);
        // Follows the start that send made, so WXPayEntryActivity is actually built and handles
        // the intent.
        Host.follow();
    }
}
