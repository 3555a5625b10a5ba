package cn.wandersnail.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Stand-in for the wandersnail widget library (not served by Maven Central): base class of a
 * dialog built from one layout. The layout is inflated into {@link #view} and shown in a plain
 * android.app.Dialog without a title; the setters return the subclass for chaining.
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

    /** Window width and height in pixels. */
    @SuppressWarnings("unchecked")
    public T setSize(int width, int height) {
        dialog.getWindow().setLayout(width, height);
        return (T) this;
    }

    /** How dark the screen behind the dialog gets, 0 (none) to 1 (black). */
    @SuppressWarnings("unchecked")
    public T setDimAmount(float amount) {
        dialog.getWindow().setDimAmount(amount);
        return (T) this;
    }

    /** false: neither Back nor a tap outside the dialog closes it. */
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

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
