/*
 * Binds each friend request record to an item_message row: the sender's name, the creation time
 * formatted as local date and minute, and a clickable confirm child.
 */
package com.daldalia.location.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldalia.location.R;
import com.daldalia.location.net.res.QueryFriendRequestRes;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Friend requests: who asked, when, and a 同意 (tv_comfirm) child that reaches the
 * adapter's child click listener.
 */
public class MessageAdapter extends BaseQuickAdapter<QueryFriendRequestRes.PageInfoBean.ListBean, BaseViewHolder> {

    /**
     * One formatter is reused for every row; convert runs on the main thread, so this shared
     * SimpleDateFormat is never used by two threads at once.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public MessageAdapter(List<QueryFriendRequestRes.PageInfoBean.ListBean> data, Context context) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryFriendRequestRes.PageInfoBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getFromUsername());
        // new Date treats getCreateTime as milliseconds since the epoch, and the text follows the
        // device's default time zone.
        helper.setText(R.id.tv_time, timeFormat.format(new Date(item.getCreateTime())));
        // Registering the child id sends a tap on tv_comfirm to the child click listener with the
        // row's position, instead of to the item click listener.
        helper.addOnClickListener(R.id.tv_comfirm);
    }
}
