package com.daldalia.location.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.daldalia.location.MainActivity;
import com.daldalia.location.R;
import com.daldalia.location.base.BaseFragment;
import com.daldalia.location.ui.viewmodel.EmptyViewModel;

/**
 * 定位 tab: its button opens MainActivity's add-friend dialog.
 */
public class HomeFragment extends BaseFragment<EmptyViewModel> {

    @Override
    protected int layoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.btn_add_friend).setOnClickListener(v ->
                ((MainActivity) getActivity()).showAddFriendtDialog());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {

    }
}
