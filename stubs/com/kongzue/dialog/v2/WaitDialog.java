package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the Kongzue Dialog v2 library (not served by Maven Central): a non-cancelable
 * progress box (spinner above a text). Only one is shown at a time: showing a new one closes the
 * previous one, and the static dismiss() closes the current one.
 */
public class WaitDialog {

    private static WaitDialog current;

    private final Dialog dialog;

    private WaitDialog(Context context, String tip) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(16 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(Math.round(120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);

        box.addView(new ProgressBar(context));

        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setTextSize(15);
        text.setPadding(0, pad / 2, 0, 0);
        text.setText(tip);
        box.addView(text);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static WaitDialog show(Context context, String tip) {
        dismiss();
        current = new WaitDialog(context, tip);
        current.dialog.show();
        return current;
    }

    public static void dismiss() {
        if (current != null) {
            current.dialog.dismiss();
            current = null;
        }
    }
}
