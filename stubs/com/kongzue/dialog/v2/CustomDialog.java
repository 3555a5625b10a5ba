package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for the Kongzue Dialog v2 library (not served by Maven Central): a dialog that shows a
 * caller's layout, handed to the BindView callback before it is shown. The window is transparent,
 * so the layout's own background is what the user sees.
 */
public class CustomDialog {

    public interface BindView {
        void onBind(CustomDialog dialog, View rootView);
    }

    private final Dialog dialog;

    private CustomDialog(Context context, int layoutResId, BindView bindView) {
        View rootView = LayoutInflater.from(context).inflate(layoutResId, null);
        dialog = Dialogs.plain(context, rootView);
        bindView.onBind(this, rootView);
    }

    public static CustomDialog show(Context context, int layoutResId, BindView bindView) {
        CustomDialog customDialog = new CustomDialog(context, layoutResId, bindView);
        customDialog.dialog.show();
        return customDialog;
    }

    public void doDismiss() {
        dialog.dismiss();
    }

    /** false: neither Back nor a tap outside closes it. */
    public CustomDialog setCanCancel(boolean canCancel) {
        dialog.setCancelable(canCancel);
        dialog.setCanceledOnTouchOutside(canCancel);
        return this;
    }
}
