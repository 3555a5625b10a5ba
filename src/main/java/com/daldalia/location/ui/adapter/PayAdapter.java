package com.daldalia.location.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldalia.location.R;
import com.daldalia.location.net.res.ProductRes;

import java.util.List;

/**
 * Membership products: name, price and description. The chosen row is marked selected
 * (its background changes through bg_pay_item).
 */
public class PayAdapter extends BaseQuickAdapter<ProductRes.ListBean, BaseViewHolder> {

    private int selectPosition = -1;

    public PayAdapter(List<ProductRes.ListBean> data, Context context) {
        super(R.layout.item_pay, data);
    }

    /** Marks the row at position as selected (and no other) and redraws the list. */
    public void setSelect(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductRes.ListBean item) {
        helper.setText(R.id.tv_name, item.getProductName());
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        helper.setText(R.id.tv_desc, item.getProductDesc());
        helper.itemView.setSelected(helper.getAdapterPosition() == selectPosition);
    }
}
