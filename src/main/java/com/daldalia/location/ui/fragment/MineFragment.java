/*
 * Settings-only tab: initView wires the button, while initData and initViewModel stay empty
 * because the tab loads nothing.
 */
package com.daldalia.location.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daldalia.location.R;
import com.daldalia.location.base.BaseFragment;
import com.daldalia.location.ui.activity.setting.MineActivity;
import com.daldalia.location.ui.viewmodel.EmptyViewModel;

/**
 * 我的 tab: its 设置 row opens the settings screen (MineActivity).
 */
public class MineFragment extends BaseFragment<EmptyViewModel> {

    @Override
    protected int layoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // context comes from BaseFragment, and the settings screen opens on top of the current
        // task.
        view.findViewById(R.id.btn_setting).setOnClickListener(v ->
                startActivity(new Intent(context, MineActivity.class)));
    }

    /**
     * Left empty: EmptyViewModel has no calls, so there is nothing to load.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {

    }
}
