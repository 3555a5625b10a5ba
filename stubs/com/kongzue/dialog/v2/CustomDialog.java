package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Stand-in for the Kongzue Dialog v2 library (not served by Maven Central): a dialog that shows
 * a caller's layout. The layout is inflated, handed to the BindView callback, then shown in a
 * plain android.app.Dialog with a transparent window, so the layout's own background is what
 * the user sees.
 */
public class CustomDialog {

    /** Called once with the inflated layout, before the dialog is shown. */
    public interface BindView {
        void onBind(CustomDialog dialog, View rootView);
    }

    private final Dialog dialog;

    private CustomDialog(Context context, int layoutResId, BindView bindView) {
        View rootView = LayoutInflater.from(context).inflate(layoutResId, null);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (bindView != null) {
            bindView.onBind(this, rootView);
        }
    }

    public static CustomDialog show(Context context, int layoutResId, BindView bindView) {
        CustomDialog customDialog = new CustomDialog(context, layoutResId, bindView);
        customDialog.dialog.show();
        return customDialog;
    }

    public void doDismiss() {
        dialog.dismiss();
    }

    /** false: neither Back nor a tap outside the dialog closes it. */
    public CustomDialog setCanCancel(boolean canCancel) {
        dialog.setCancelable(canCancel);
        dialog.setCanceledOnTouchOutside(canCancel);
        return this;
    }
}
