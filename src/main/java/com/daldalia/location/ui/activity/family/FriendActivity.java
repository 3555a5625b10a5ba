/*
 * Screen that hosts FriendFragment. initView places a new FriendFragment, built with two empty
 * strings, into fragment_container, while initData and initViewModel do nothing here.
 */
package com.daldalia.location.ui.activity.family;

import android.os.Bundle;

import com.daldalia.location.R;
import com.daldalia.location.base.BaseActivity;
import com.daldalia.location.ui.fragment.FriendFragment;
import com.daldalia.location.ui.viewmodel.FriendViewModel;

public class FriendActivity extends BaseActivity<FriendViewModel> {


    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_friend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // commitAllowingStateLoss does not throw if the activity state was already saved. In that
        // case the replacement can be lost when the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                FriendFragment.newInstance("","")).commitAllowingStateLoss();
    }
}
