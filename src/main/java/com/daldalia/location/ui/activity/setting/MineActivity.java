/*
 * Shows the account screen: the stored user name, the app version and a support contact, plus rows
 * that open two web pages by index, the new-message screen and a logout confirmation. Clicks are
 * handled by one method that switches on the view id, and ButterKnife wires that method to the
 * views. Logging out clears stored account data, removes the push alias and restarts the task at
 * LoginActivity.
 */
package com.daldalia.location.ui.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.daldalia.location.APPConfig;
import com.daldalia.location.R;
import com.daldalia.location.base.BaseActivity;
import com.daldalia.location.ui.activity.login.LoginActivity;
import com.daldalia.location.ui.viewmodel.FriendViewModel;
import com.daldalia.location.utils.AppInfoUtils;
import com.daldalia.location.utils.JumpUtils;

public class MineActivity extends BaseActivity<FriendViewModel> {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.xieyi)
    LinearLayout xieyi;
    @BindView(R.id.yinsi)
    LinearLayout yinsi;
    @BindView(R.id.message)
    LinearLayout message;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvPhone.setText(APPConfig.getUserName());
        // For example, a version name of 1.2.0 is shown as "版本V.1.2.0".
        tvAppVersion.setText("版本V."+ AppInfoUtils.getAppVersionName());
        String qq=APPConfig.getQQ();
        if(TextUtils.isEmpty(qq)){
            qq="123456789";
        }
        tvKefu.setText(qq);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {

    }

    /**
     * Only these five ids reach the switch; tv_phone, tv_app_version and tv_kefu have no click
     * handler.
     */
    @OnClick({R.id.iv_back, R.id.xieyi, R.id.yinsi, R.id.message, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.xieyi:
                // Indexes 0 and 1 match the two links in StartActivity's consent dialog.
                JumpUtils.goWeb(0,false);
                break;
            case R.id.yinsi:
                JumpUtils.goWeb(1,false);
                break;
            case R.id.message:
                JumpUtils.goNewMessage();
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
        }
    }
    private void showLogoutDialog(){
        AlertDialog.Builder builder=new AlertDialog.Builder(MineActivity.this);
        builder.setTitle("退出登录提示");
        builder.setMessage("您是否要退出登录");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stored account data is cleared and the push alias removed before navigating
                // away.
                APPConfig.clear();
                JPushInterface.deleteAlias(MineActivity.this,2);
                Intent loginIntent = new Intent(MineActivity.this, LoginActivity.class);
                // CLEAR_TASK combined with NEW_TASK empties the back stack, so Back from the login
                // screen cannot return to this screen or any earlier one in the task.
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                MineActivity.this.startActivity(loginIntent);
                MineActivity.this.finish();
            }
        });
        // The empty handler still closes the dialog, since AlertDialog dismisses itself on a
        // button tap.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alert=builder.create();
        alert.show();
    }
}
