/*
 * Binds each friend record to an item_friend row through BaseQuickAdapter, which calls convert for
 * each row as it is shown.
 */
package com.daldalia.location.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldalia.location.R;
import com.daldalia.location.net.res.QueryFriendRes;

import java.util.List;

/**
 * Friend list: one row per friend, showing the friend's phone number.
 */
public class FriendAdapter extends BaseQuickAdapter<QueryFriendRes.PageInfoBean.ListBean, BaseViewHolder> {

    public FriendAdapter(List<QueryFriendRes.PageInfoBean.ListBean> data, Context context) {
        // The layout id tells BaseQuickAdapter which row layout to inflate for every item in data.
        super(R.layout.item_friend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryFriendRes.PageInfoBean.ListBean item) {
        // Only getFriendUsername is shown, in tv_name; no other field of the record reaches the
        // row.
        helper.setText(R.id.tv_name, item.getFriendUsername());
    }
}
