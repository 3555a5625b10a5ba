package com.daldalia.location.ui.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.daldalia.location.R;
import com.daldalia.location.base.BaseActivity;
import com.daldalia.location.ui.viewmodel.LoginViewModel;
import com.daldalia.location.utils.JumpUtils;
import com.daldalia.location.utils.ToastUtils;

/**
 * Login screen: log in with phone number and password, or register and then log in with them.
 */
public class LoginActivity extends BaseActivity<LoginViewModel> {

    private EditText etPhone;
    private EditText etPassword;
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
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            if (checkInput()) {
                viewModel.login(getPhone(), getPassword());
            }
        });
        findViewById(R.id.btn_register).setOnClickListener(v -> {
            if (checkInput()) {
                registerPhone = getPhone();
                registerPassword = getPassword();
                viewModel.register(registerPhone, registerPassword);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {
        viewModel.loginLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                JumpUtils.goMain();
                finish();
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
        viewModel.registerLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                ToastUtils.showToast("注册成功");
                viewModel.login(registerPhone, registerPassword);
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    /** Refuses an empty phone number or password with a toast. */
    private boolean checkInput() {
        if (TextUtils.isEmpty(getPhone())) {
            ToastUtils.showToast("请输入手机号码");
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
        return etPassword.getText().toString();
    }
}
