/*
 * A fixed 120 dp square loading dialog with a light dim of 0.3 that the user cannot cancel. Its
 * message line starts hidden, either setText overload shows it again, and hideText removes it from
 * the layout.
 */
package com.daldalia.location.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.wandersnail.commons.util.UiUtils;
import cn.wandersnail.widget.dialog.BaseDialog;

import com.daldalia.location.R;

public class LoadDialog extends BaseDialog<LoadDialog> {
    private TextView tvMsg;
    public LoadDialog(Activity activity) {
        super(activity, R.layout.dialog_load);
        int size = UiUtils.dp2px(120);
        setSize(size, size);
        setDimAmount(0.3f);
        setCancelable(false);
        // tvMsg must be looked up here before hideText runs below, because every text method
        // dereferences it.
        tvMsg = view.findViewById(R.id.tvMsg);
        hideText();
    }
    
    public void setText(int resId) {
        tvMsg.setText(resId);
        tvMsg.setVisibility(View.VISIBLE);
    }

    public void setText(CharSequence text) {
        tvMsg.setText(text);
        tvMsg.setVisibility(View.VISIBLE);
    }
    
    public void hideText() {
        tvMsg.setVisibility(View.GONE);
    }
}
