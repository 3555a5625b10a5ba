/*
 * Lets the user pick a product from a server-loaded list and pay for it through Alipay or WeChat,
 * then polls the server until the order is paid, refunded or closed, or the wait runs out.
 * initView picks the payment channel once. The confirm click asks the view model to create an
 * order, and the reply in createOrderLiveData launches the chosen SDK. The Alipay result comes
 * back through payResultLiveData and a PaySuccessEvent arrives at payEvent; both lead to
 * getOrderStatus, which loops on a network thread and reports through orderStateLiveData and
 * dialogLiveData. orderNo and selectProduct are shared across these steps, so an order reply must
 * arrive before a status query means anything.
 */
package com.daldalia.location.ui.activity.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.daldalia.location.APPConfig;
import com.daldalia.location.AppExecutors;
import com.daldalia.location.R;
import com.daldalia.location.base.BaseActivity;
import com.daldalia.location.bean.WxPayAppOrderResult;
import com.daldalia.location.event.PaySuccessEvent;
import com.daldalia.location.net.HttpApiService;
import com.daldalia.location.net.HttpUtils;
import com.daldalia.location.net.data.ApiResponse;
import com.daldalia.location.net.data.DataResponse;
import com.daldalia.location.net.req.LoginReq;
import com.daldalia.location.net.res.CreateOrderRes;
import com.daldalia.location.net.res.LoginRes;
import com.daldalia.location.net.res.OrderStatus;
import com.daldalia.location.net.res.ProductRes;
import com.daldalia.location.ui.adapter.PayAdapter;
import com.daldalia.location.ui.viewmodel.PayViewModel;
import com.daldalia.location.utils.JumpUtils;
import com.daldalia.location.utils.LogUtils;
import com.daldalia.location.utils.PayResult;
import com.daldalia.location.utils.SPUtils;
import com.daldalia.location.utils.ToastUtils;
import com.kongzue.dialog.v2.WaitDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity<PayViewModel> {


    /**
     * Pay-type codes sent with createOrder; the reply observer picks the SDK from isWxPay, not
     * from these values.
     */
    private static final int TYPE_ALIPAY = 0;
    private static final int TYPE_WXPAY = 1;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_pay_prompt)
    TextView tvPayPrompt;
    @BindView(R.id.tv_read_xieyi)
    TextView tvReadXieyi;


    private PayAdapter adapter;
    private List<ProductRes.ListBean> list;
    /**
     * Adapter position of the chosen product, starting at 0, so confirming without a tap uses the
     * first item of list.
     */
    private int selectProduct;
    /**
     * Set once in initView and not changed anywhere else in this class; true sends the order
     * through WeChat.
     */
    private boolean isWxPay;//当前订单的支付方式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        list = new ArrayList<>();
        adapter = new PayAdapter(list, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
        // A tap only records and highlights the position; no order is created until the confirm
        // button is pressed.
        adapter.setOnItemClickListener((adapter, viewBack, position) -> {
            selectProduct = position;
            this.adapter.setSelect(position);
        });
        ivBack.setOnClickListener(v -> finish());
        // Keys "0" to "4" pick the matching entry of R.array.tv_pay_prompt and any other key, e.g.
        // "7", falls back to entry 0, so the array needs at least five entries.
        String prompt = APPConfig.getPayPrompt();
        String[] arrays = getResources().getStringArray(R.array.tv_pay_prompt);
        switch (prompt){
            case "0":
                tvPayPrompt.setText(arrays[0]);
                break;
            case "1":
                tvPayPrompt.setText(arrays[1]);
                break;
            case "2":
                tvPayPrompt.setText(arrays[2]);
                break;
            case "3":
                tvPayPrompt.setText(arrays[3]);
                break;
            case "4":
                tvPayPrompt.setText(arrays[4]);
                break;
            default:
                tvPayPrompt.setText(arrays[0]);
                break;
        }
        tvReadXieyi.setOnClickListener(view->{
            JumpUtils.goWeb(0,false);
        });
        // WeChat is used when Alipay is hidden by config, or when it is shown, WeChat is installed
        // and enabled, and Alipay is not installed; otherwise Alipay is used. E.g. isShowAli,
        // hasWx, isShowWx and hasAli all true gives Alipay, and isShowWx is not consulted at all
        // when isShowAli is false.
        boolean isShowAli = APPConfig.isShowAlipay();
        boolean isShowWx = APPConfig.isShowWxPay();
        boolean hasAli = checkApkExist("com.eg.android.AlipayGphone");
        boolean hasWx = checkApkExist("com.tencent.mm");
        if (!isShowAli){
            isWxPay = true;
        }else {
            if (hasWx && isShowWx &&!hasAli){//有微信并且后台设置了微信拉起，并且没有支付宝
                isWxPay = true;
            }else{
                isWxPay = false;
            }
        }

    }

    @Override
    protected void initData() {
        // The reply is handled by the queryProductLiveData observer in initViewModel.
        viewModel.queryProduct();
    }

    @Override
    protected void initViewModel() {
        viewModel.queryProductLiveData.observe(this, response -> {
            if (response.isSuccess()){
                List<ProductRes.ListBean> producList = response.getData().getList();
                // Fills the same list object that onViewClicked and wxPay index with
                // selectProduct.
                list.addAll(producList);
                adapter.setNewData(list);
            }else {
                ToastUtils.showToast(response.getMessage());
            }
        });
        viewModel.createOrderLiveData.observe(this, response -> {
            if (response.isSuccess()){
                CreateOrderRes.OrderVoBean orderVoBean = response.getData().getOrderVo();
                // Kept for the status polls; getOrderStatus turns it into a number with
                // Long.valueOf.
                orderNo = orderVoBean.getId();
                if (isWxPay){
                    wxPay(orderVoBean);
                }else{
                    aliPay(orderVoBean);
                }

            }else {
                ToastUtils.showToast(response.getMessage());
            }
        });
        viewModel.payResultLiveData.observe(this, result -> {
            // The listed codes and the literal text only show a toast; any other status falls
            // through to polling, so the server, not this code, decides whether the order was
            // paid.
            PayResult payResult = new PayResult(result);
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "4000")) {
                ToastUtils.showToast("订单支付失败");
            } else if (TextUtils.equals(resultStatus, "5000")) {
                ToastUtils.showToast("重复请求");
            } else if (TextUtils.equals(resultStatus, "6001")) {
                ToastUtils.showToast("用户取消");
            } else if (TextUtils.equals(resultStatus, "6002")) {
                ToastUtils.showToast("网络错误");
            } else if (TextUtils.equals(resultStatus, "其它")) {
                ToastUtils.showToast("其它支付错误");
            }else{
                //查询订单状态
                getOrderStatus(orderNo);
            }
        });
        viewModel.orderStateLiveData.observe(this, response -> {
            // Success is posted only after a paid order and a successful re-login, so the screen
            // closes only in that case.
            if (response.isSuccess()){
                //支付成功后退出
                finish();
            }else {
                ToastUtils.showToast(response.getMessage());
            }
        });
        viewModel.dialogLiveData.observe(this, show -> {
            // Driven by getOrderStatus from its worker thread through postValue, so the dialog is
            // shown and hidden on the main thread.
            if (show) WaitDialog.show(this,"获取支付结果...");
            else WaitDialog.dismiss();
        });
    }

    private String orderNo;//订单号
    /**
     * Runs on the main thread and polls with the orderNo stored by the createOrderLiveData
     * observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PaySuccessEvent bean){
        //查询订单状态
        getOrderStatus(orderNo);
    }

    /**
     * 支付宝支付
     */
    private void aliPay(CreateOrderRes.OrderVoBean orderVoBean){
        // payV2 blocks until the Alipay flow ends, so it runs off the main thread and hands its
        // result map back with postValue; true asks the SDK to show its own loading view.
        AppExecutors.runNetworkIO(() -> {
            String orderInfo = orderVoBean.getPaymentData();
            Map<String,String> result = new PayTask(PayActivity.this).payV2(orderInfo,true);
            viewModel.payResultLiveData.postValue(result);
        });
    }

    /**
     * 微信支付
     */
    private void wxPay(CreateOrderRes.OrderVoBean orderVoBean){
        // Checked again at pay time; without WeChat the order already exists on the server but no
        // payment is started.
        if (!checkApkExist("com.tencent.mm")) {//检测是否安装有"com.tencent.mm"包名应用
            ToastUtils.showToast("请先安装微信 ");
            return;
        }
        AppExecutors.runNetworkIO(() -> {
            // Reads the currently selected product only to build extData for the request.
            ProductRes.ListBean bean = list.get(selectProduct);
            IWXAPI wxapi = WXAPIFactory.createWXAPI(PayActivity.this, APPConfig.getWXpayId());
            // paymentData holds the server's JSON with the WeChat app-pay fields, copied one by
            // one into PayReq.
            WxPayAppOrderResult appOrderResult = new Gson().fromJson(orderVoBean.getPaymentData(), WxPayAppOrderResult.class);
            PayReq req = new PayReq();
            req.appId = appOrderResult.getAppid();
            req.partnerId =  appOrderResult.getPartnerid();
            req.prepayId = appOrderResult.getPrepayid();
            req.packageValue = appOrderResult.getPackageValue();
            req.nonceStr = appOrderResult.getNoncestr();
            req.timeStamp =  appOrderResult.getTimestamp();
            req.sign =  appOrderResult.getSign();
            req.extData = bean.getProductName()+ bean.getPrice() + bean.getProductDesc();
            // sendReq only tells whether the request reached WeChat; the payment outcome is not
            // returned here.
            boolean result = wxapi.sendReq(req);
            if (result){
                LogUtils.d("支付调起");
            }else {
                LogUtils.d("支付没调起");
            }
        });

    }

    /**
     * Counts one-second waits while the order is pending; reset at the start of each
     * getOrderStatus call.
     */
    private int orderStatusNumbes = 0;

    /**
     * Loop flag that the main thread sets and the polling thread clears; AtomicBoolean makes the
     * change visible across the two threads.
     */
    AtomicBoolean shouldLoading = new AtomicBoolean(true);
    /**
     * Queries the order synchronously in a loop on a network thread, showing the wait dialog
     * first. Every branch that ends the loop also hides the dialog, and all but the timeout post a
     * result to orderStateLiveData.
     */
    private void getOrderStatus(String orderNo){
        orderStatusNumbes = 0;
        shouldLoading.set(true);
        HttpApiService service = HttpUtils.getService(HttpApiService.class);
        AppExecutors.runNetworkIO(() -> {
            viewModel.dialogLiveData.postValue(true);
            while (shouldLoading.get()){
                //同步查询订单状态
                DataResponse<OrderStatus> orderStatusRes = service.queryOrderStatus(Long.valueOf(orderNo));
                if (orderStatusRes.isSuccess()){
                    int status = orderStatusRes.getData().getOrder().getStatus();
                    switch (status){
                        case 1:
                            //待支付,每次等待1秒
                            try {
                                Thread.sleep(1000);
                                // Incremented only when the sleep finishes without interruption.
                                orderStatusNumbes++;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Trace: each pending reply sleeps and raises the count, 1, 2 … 11,
                            // and the check first passes at 11, so the loop ends after eleven
                            // pending replies and no result is posted, leaving the screen open.
                            if (orderStatusNumbes > 10){
                                viewModel.dialogLiveData.postValue(false);
                                shouldLoading.set(false);//只圈十秒
                            }
                            break;
                            //关闭或退款则给出相应提示
                        case 3:
                            shouldLoading.set(false);
                            viewModel.dialogLiveData.postValue(false);
                            viewModel.orderStateLiveData.postValue(ApiResponse.fail("交易已退款"));
                            break;
                        case 4:
                            shouldLoading.set(false);
                            viewModel.dialogLiveData.postValue(false);
                            viewModel.orderStateLiveData.postValue(ApiResponse.fail("交易已关闭"));
                            break;
                        //已支付,重新登录，得到会员身份，退出界面
                        case 2:
                            // Cleared first so the loop ends after this pass; the login with
                            // stored credentials refreshes the saved login info and token.
                            shouldLoading.set(false);
                            String username = APPConfig.getUserName();
                            String password = APPConfig.getUserPassword();
                            DataResponse<LoginRes> loginResponse = service.login(new LoginReq(username,password));
                            if (loginResponse.isSuccess()){
                                LoginRes loginRes = loginResponse.getData();
                                // Saves the whole login reply as JSON and the token separately,
                                // both before success is posted.
                                SPUtils.setParam("logininfo",new Gson().toJson(loginRes));
                                SPUtils.setParam("token",loginRes.getUserVo().getToken());
                                viewModel.orderStateLiveData.postValue(ApiResponse.success());
                            }else{
                                viewModel.orderStateLiveData.postValue(ApiResponse.fail(loginResponse.getMessage()));
                            }
                            // Hidden only after the login attempt, so the dialog covers the extra
                            // network call.
                            viewModel.dialogLiveData.postValue(false);
                            break;
                        default:
                            break;

                    }
                }else {
                    //查询失败则停止并提示
                    shouldLoading.set(false);
                    // A failed query ends polling at once and shows the server's message.
                    viewModel.dialogLiveData.postValue(false);
                    viewModel.orderStateLiveData.postValue(ApiResponse.fail(orderStatusRes.getMessage()));
                }
            }
        });

    }

    @OnClick(R.id.tv_comfirm)
    public void onViewClicked() {
        // Same index as wxPay uses; TYPE_WXPAY or TYPE_ALIPAY follows isWxPay, so the order type
        // matches the SDK launched later.
        ProductRes.ListBean bean = list.get(selectProduct);
        if(isWxPay){
            viewModel.createOrder(bean,"",getPaydesc(),TYPE_WXPAY);
        }else {
            viewModel.createOrder(bean,"",getPaydesc(),TYPE_ALIPAY);
        }
    }

    /**
     * 检测是否安装有支付宝
     */
    public boolean hasAliPay(){
       return checkApkExist("com.eg.android.AlipayGphone");
    }
    public boolean hasWeixin(){
        return  checkApkExist("com.tencent.mm");//检测是否安装有"com.tencent.mm"包名应用
    }

    //获取支付描述：是否安装有支付宝和微信
    private String getPaydesc() {
        // Always four fixed parts, e.g. both apps installed gives "有支付宝,有微信。" and neither gives
        // "无支付宝.无微信。"; sent along with the order.
        StringBuffer sb = new StringBuffer();
        if (checkApkExist("com.eg.android.AlipayGphone")){
            sb.append("有支付宝,");
        }else{
            sb.append("无支付宝.");
        }
        if (checkApkExist("com.tencent.mm")){
            sb.append("有微信。");
        }else{
            sb.append("无微信。");
        }
        return sb.toString();
    }
    /**
     * 检测是否安装应用
     */
    public  boolean checkApkExist(String packageName) {
        // A null or empty name counts as not installed.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // An unknown package throws NameNotFoundException, mapped to false;
            // GET_UNINSTALLED_PACKAGES also matches apps removed with their data kept.
            getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
