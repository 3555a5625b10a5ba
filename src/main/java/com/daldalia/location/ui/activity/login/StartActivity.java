/*
 * Runs the app's launch sequence. On first launch it shows a consent dialog with two tappable
 * links and waits for the user to choose. Otherwise, and after confirmation, it initialises the
 * toast helper, the map, the analytics and push libraries, requests fine location, and asks the
 * LoginViewModel for remote config. The config result sets the isShowVerification preference and
 * then either logs in with stored credentials or sends the user to the login screen. The login
 * result routes to the main screen or back to login, and the activity finishes itself whenever it
 * hands off to another screen.
 */
package com.daldalia.location.ui.activity.login;

import android.Manifest;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.daldalia.location.APPConfig;
import com.daldalia.location.App;
import com.daldalia.location.R;
import com.daldalia.location.ui.viewmodel.LoginViewModel;
import com.daldalia.location.utils.AppInfoUtils;
import com.daldalia.location.utils.JumpUtils;
import com.daldalia.location.utils.SPUtils;
import com.daldalia.location.utils.ToastUtils;
import com.kongzue.dialog.v2.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class StartActivity extends AppCompatActivity {
    /**
     * Obtained in onCreate; its configLiveData and loginLiveData decide where the app goes after
     * startup.
     */
    protected LoginViewModel viewModel;
    /**
     * Kept so the dialog's own buttons can dismiss it; the button lambdas read it only when
     * tapped, which is after CustomDialog.show has returned and the field is assigned.
     */
    private CustomDialog customDialog;


    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        viewModel= ViewModelProviders.of(this).get(LoginViewModel.class);
        // Observers are attached before initView, because initView can start the config request
        // and its response must find them registered.
        initViewModel();
        initView();
    }


    /**
     * Only fine location is requested; it is filled in initView before initSDK reads it.
     */
    private String[] permissions;
    private boolean isGoSetting;
    protected void initView(){
        permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        // Defaults to true when the key was never stored, so a fresh install shows the dialog; the
        // confirm button stores false, so later launches go straight to initSDK.
        boolean isFirstEnter=(Boolean)SPUtils.getParam("first_enter",true);
        if(isFirstEnter){
            showUserXieyiDialog();
        }else{
            initSDK();
        }
        isGoSetting= false;
    }
    private void showUserXieyiDialog(){
        // With setCanCancel(false) below, back or outside taps cannot dismiss the dialog, so the
        // user must pick cancel, which closes the activity, or confirm.
        customDialog = CustomDialog.show(this, R.layout.dialog_user_xieyi, (dialog, v) -> {
            TextView textView = v.findViewById(R.id.tv_prompt);
            String userXieyi= getResources().getString(R.string.app_user_xieyi);
            textView.setText(userXieyi);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(userXieyi);
            int startPoint=0;
            ClickableSpan agreementSpan=new ClickableSpan(){
                @Override
                public void onClick(@NonNull View widget) {
                    JumpUtils.goWeb(0,false);
                }
            };
            // Each bracketed title is six characters including its brackets, so endPoint =
            // startPoint + 6 covers the whole title; for example, a title found at index 10 gets
            // the link and colour on 10..16, end exclusive.
            startPoint=userXieyi.indexOf("《用户协议》");
            int endPoint=startPoint+6;
            builder.setSpan(agreementSpan,
                    startPoint,
                    endPoint,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTheme)), startPoint, endPoint, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod routes taps on the text to the ClickableSpan handlers; without it
            // the spans would only be drawn.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(builder);
            ClickableSpan privacySpan=new ClickableSpan(){
                @Override
                public void onClick(@NonNull View widget) {
                    JumpUtils.goWeb(1,false);
                }
            };
            // The second title gets the same treatment, but its handler passes 1 to
            // JumpUtils.goWeb instead of 0; this is the same pair MineActivity uses for its xieyi
            // and yinsi rows.
            startPoint=userXieyi.indexOf("《隐私政策》");
            endPoint=startPoint+6;
            builder.setSpan(privacySpan,
                    startPoint,
                    endPoint,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTheme)), startPoint, endPoint, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(builder);
            v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
                customDialog.doDismiss();
                finish();
            });
            v.findViewById(R.id.tv_comfirm).setOnClickListener(v1 -> {
                customDialog.doDismiss();
                // The flag is stored before initSDK, so a relaunch or a later config response no
                // longer treats this as a first launch.
                SPUtils.setParam("first_enter",false);
                initSDK();
            });
        });
        customDialog.setCanCancel(false);
    }
    /**
     * Reached only once consent has been given, now or on an earlier launch; it ends by requesting
     * location, and the permission result continues to getConfig.
     */
    private void initSDK() {
        ToastUtils.init(App.getContext());
        initMap();
        // preInit runs before init, using the same key and channel read from manifest metadata
        // through AppInfoUtils.
        UMConfigure.preInit(this, AppInfoUtils.metadata("UMENG_KEY"),AppInfoUtils.metadata("UMENG_CHANNEL"));
        UMConfigure.init(this, AppInfoUtils.metadata("UMENG_KEY"), AppInfoUtils.metadata("UMENG_CHANNEL"),  UMConfigure.DEVICE_TYPE_PHONE, "");
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        initPermissions(permissions);
    }

    private void initMap() {
        // If initialising with the application context throws, it retries with the activity
        // context; either way the coordinate type is then set to GCJ02.
        try {
            SDKInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            SDKInitializer.initialize(this);
        }
        SDKInitializer.setCoordType(CoordType.GCJ02);
    }

    private void initPermissions(String... permissions) {
        new RxPermissions(this)
                .request(permissions)
                .subscribe(granted -> {
                    // Both outcomes call getConfig, so denying location does not stop startup.
                    if (granted) {
                        getConfig();
                    } else {
                        getConfig();
                    }
                });

    }
    private void getConfig(){
        viewModel.findConfig();
    }

    protected void initViewModel() {
        viewModel.configLiveData.observe(this, response -> {
            if(response.isSuccess()){
                Map<String,String> map=response.getData().getResultMap();
                // Reset to false first so a value from an earlier run never carries over; only an
                // isVerification entry equal to "1" sets it to true, and "0", an empty value or a
                // missing key all leave it false.
                SPUtils.setParam("isShowVerification",false);
                if(map.containsKey("isVerification")){
                    String verification=map.get("isVerification");
                    if(!TextUtils.isEmpty(verification)){
                        if("1".equals(verification)){
                            SPUtils.setParam("isShowVerification",true);
                        }
                    }
                }
                String username= APPConfig.getUserName();
                String password= APPConfig.getUserPassword();
                // If either credential is missing, there is no automatic login.
                if(TextUtils.isEmpty(username)||TextUtils.isEmpty(password)){
                    if((Boolean)SPUtils.getParam("first_enter",true)){
                        showUserXieyiDialog();
                    }else{
                        JumpUtils.goLogin();
                        finish();
                    }
                }else{
                    // Stored credentials are sent straight to login; the result arrives in the
                    // loginLiveData observer below.
                    viewModel.login(username,password);
                }
            }else{
                // On config failure only a toast is shown, and the activity stays open with no
                // further step.
                ToastUtils.showToast("服务器错误");
            }
        });

        viewModel.loginLiveData.observe(this, response -> {
            if(response.isSuccess()){
                JumpUtils.goMain();
                finish();
            }else{
                // A failed login shows the server's message and then sends the user to manual
                // login.
                ToastUtils.showToast(response.getMessage());
                JumpUtils.goLogin();
                finish();
            }
        });
    }



}
