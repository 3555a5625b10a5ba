/*
 * Shows one of two bundled HTML pages, the user agreement or the privacy policy, chosen by the
 * routed type value, in a WebView with JavaScript enabled. company must be read in initView before
 * initData builds the WebView, because the JavaScript bridge registered as LocationObject captures
 * it then together with the app name. The back button closes the screen.
 */
package com.daldalia.location.ui.activity.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.daldalia.location.R;
import com.daldalia.location.base.BaseActivity;
import com.daldalia.location.router.RouterPath;
import com.daldalia.location.ui.viewmodel.EmptyViewModel;
import com.daldalia.location.utils.AppInfoUtils;

@Route(path = RouterPath.Setting.WEBACTIVITY)
public class WebActivity extends BaseActivity<EmptyViewModel> {


    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.title)
    TextView title;

    private String company;

    /**
     * Only 0 loads agreement.html; any other value, e.g. 1 or -1, loads privacy.html.
     */
    @Autowired
    int type;//0是用户协议,其他是隐私政策
    @Autowired
    boolean isShowComfirm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
       // Read from the app's manifest metadata and later handed to JsInterface.
       company = AppInfoUtils.metadata("COMPANY");
    }

    @Override
    protected void initData() {
        initWebview();
        // initWebview must run first so JavaScript and the bridge are in place before the page
        // loads.
        if (type == 0){
            webview.loadUrl("file:///android_asset/agreement.html");
            title.setText("用户协议");
        }else{
            title.setText("隐私政策");
            webview.loadUrl("file:///android_asset/privacy.html");
        }

    }

    @Override
    protected void initViewModel() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
    @SuppressLint("SetJavaScriptEnabled")
    void initWebview(){
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Registered before any load so the pages can call LocationObject.getAppName() and
        // getCompanyName(); only methods marked @JavascriptInterface are reachable from script.
        webview.addJavascriptInterface(new JsInterface(this,AppInfoUtils.getAppName(),company),"LocationObject");
        webSettings.setUseWideViewPort(true);   //页面适应屏幕宽度
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);   //关闭缩放工具
        webSettings.setDisplayZoomControls(false);   //隐藏缩放控件
        // Uses a cached copy whenever one exists, even if expired, and the network otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  //设置缓存模式
        //允许加载本地文件html  file协议
        webSettings.setAllowFileAccess(true);
        //允许js弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置utf-8编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // Keeps every followed link inside this WebView; returning true marks the URL as handled
        // here.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
    /**
     * Holds strings fixed at construction and returns them to page scripts on request.
     */
    public static class JsInterface {
        private Context mContext;
        private String appName;
        private String companyName;
        public JsInterface(Context context,String appName,String company) {
            this.mContext = context;
            this.appName = appName;
            this.companyName = company;
        }
        @JavascriptInterface
        public String getAppName() {
            return appName;
        }
        @JavascriptInterface
        public String getCompanyName() {
            return companyName;
        }


    }
}
