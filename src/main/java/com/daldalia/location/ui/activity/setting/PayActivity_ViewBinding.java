/*
 * Connects PayActivity's views and its confirm click. The constructor finds each required view
 * under the given root, stores it in the activity's fields and sends tv_comfirm clicks through a
 * debouncing listener to onViewClicked; unbind clears those fields and the listener and works only
 * once.
 */
package com.daldalia.location.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.location.R;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    private View tvComfirmView;

    public PayActivity_ViewBinding(PayActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        // Throws if tv_comfirm is absent; the text names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
        target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
        // Kept so unbind can remove the click listener.
        tvComfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tvPayPrompt = Utils.findRequiredViewAsType(source, R.id.tv_pay_prompt, "field 'tvPayPrompt'", TextView.class);
        target.tvReadXieyi = Utils.findRequiredViewAsType(source, R.id.tv_read_xieyi, "field 'tvReadXieyi'", TextView.class);
    }

    @Override
    public void unbind() {
        PayActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvComfirm = null;
        target.ivBack = null;
        target.recyclerview = null;
        target.tvPayPrompt = null;
        target.tvReadXieyi = null;

        tvComfirmView.setOnClickListener(null);
        tvComfirmView = null;
    }
}
