/*
 * Collects the phone number, password and optional SMS code, checks that the required ones are not
 * empty, and hands them to LoginViewModel. The screen then reacts to three LiveData results. A
 * successful login opens the main screen and closes this one; a successful registration logs in
 * with the credentials saved at the click; any failure shows the message from the response. The
 * code row is shown only when APPConfig asks for verification.
 */
package com.daldalia.location.ui.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.daldalia.location.APPConfig;
import com.daldalia.location.R;
import com.daldalia.location.base.BaseActivity;
import com.daldalia.location.ui.viewmodel.LoginViewModel;
import com.daldalia.location.utils.JumpUtils;
import com.daldalia.location.utils.ToastUtils;

/**
 * Login screen: log in with phone number and password, or register and then log in with them.
 * When the server's config asks for verification, registering needs the SMS code it sends.
 */
public class LoginActivity extends BaseActivity<LoginViewModel> {

    private EditText etPhone;
    private EditText etPassword;
    private EditText etCode;
    // the account just registered, logged in once registration succeeds
    private String registerPhone;
    private String registerPassword;

    @Override
    protected int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        etCode = findViewById(R.id.et_code);
        // Checked once at start. Otherwise the code row keeps the visibility the layout gives it.
        if (APPConfig.isShowVerification()) {
            findViewById(R.id.ll_code).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btn_code).setOnClickListener(v -> {
            // Requesting a code needs only a non-empty number; the password is not checked.
            if (checkPhone()) {
                viewModel.getVerification(getPhone());
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            if (checkInput()) {
                viewModel.login(getPhone(), getPassword());
            }
        });
        findViewById(R.id.btn_register).setOnClickListener(v -> {
            // Read before validation, so the same trimmed value is checked and sent. When
            // verification is off, an empty code is still passed to register.
            String code = etCode.getText().toString().trim();
            if (!checkInput()) {
                return;
            }
            if (APPConfig.isShowVerification() && TextUtils.isEmpty(code)) {
                ToastUtils.showToast("请输入验证码");
                return;
            }
            // Saved because the register observer logs in with these values rather than the
            // fields, which the user may edit while the request runs.
            registerPhone = getPhone();
            registerPassword = getPassword();
            viewModel.register(registerPhone, registerPassword, code);
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {
        // finish removes this screen, so Back from the main screen does not return to login.
        // Observers follow this activity's lifecycle, so nothing is delivered after it is
        // destroyed.
        viewModel.loginLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                JumpUtils.goMain();
                finish();
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
        viewModel.verificationLiveData.observe(this, response ->
                ToastUtils.showToast(response.isSuccess() ? "验证码已发送" : response.getMessage()));
        // After the success toast an automatic login starts, and its reply then reaches the
        // loginLiveData observer above.
        viewModel.registerLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                ToastUtils.showToast("注册成功");
                viewModel.login(registerPhone, registerPassword);
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    /** Refuses an empty phone number with a toast. */
    private boolean checkPhone() {
        if (TextUtils.isEmpty(getPhone())) {
            ToastUtils.showToast("请输入手机号码");
            return false;
        }
        return true;
    }

    /** Refuses an empty phone number or password with a toast. */
    private boolean checkInput() {
        if (!checkPhone()) {
            return false;
        }
        if (TextUtils.isEmpty(getPassword())) {
            ToastUtils.showToast("请输入密码");
            return false;
        }
        return true;
    }

    private String getPhone() {
        return etPhone.getText().toString().trim();
    }

    private String getPassword() {
        // Not trimmed, unlike the phone number, so spaces are part of the password. A password of
        // only spaces passes the empty check.
        return etPassword.getText().toString();
    }
}
