package cn.wandersnail.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Stand-in for the wandersnail widget library (not served by Maven Central): a dialog built from
 * one layout, inflated into {@link #view} and shown without a title; the setters chain.
 */
public class BaseDialog<T extends BaseDialog<T>> {

    protected View view;
    private final Dialog dialog;

    public BaseDialog(Activity activity, int layoutResId) {
        view = LayoutInflater.from(activity).inflate(layoutResId, null);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @SuppressWarnings("unchecked")
    public T setSize(int width, int height) {
        dialog.getWindow().setLayout(width, height);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setDimAmount(float amount) {
        dialog.getWindow().setDimAmount(amount);
        return (T) this;
    }

    /** false: neither Back nor a tap outside closes it. */
    @SuppressWarnings("unchecked")
    public T setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return (T) this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
