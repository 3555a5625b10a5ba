package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the Kongzue Dialog v2 library (not served by Maven Central): a small dark tip box
 * with a coloured glyph for its type (0 warning "!", 1 error "✕", 2 finish "✓") above the tip
 * text. It closes itself after about 1.5 s (howLong 0) or 3.5 s (howLong 1).
 */
public class TipDialog {

    private static final long SHORT_MILLIS = 1500;
    private static final long LONG_MILLIS = 3500;

    private final Dialog dialog;

    private TipDialog(Context context, String tip, int type) {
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

        TextView glyph = new TextView(context);
        glyph.setGravity(Gravity.CENTER);
        glyph.setTextSize(32);
        switch (type) {
            case 2:
                glyph.setText("✓");
                glyph.setTextColor(0xFF4CAF50);
                break;
            case 1:
                glyph.setText("✕");
                glyph.setTextColor(0xFFF44336);
                break;
            default:
                glyph.setText("!");
                glyph.setTextColor(0xFFFFC107);
                break;
        }
        box.addView(glyph);

        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setTextSize(15);
        text.setText(tip);
        box.addView(text);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    public static TipDialog show(Context context, String tip, int howLong, int type) {
        TipDialog tipDialog = new TipDialog(context, tip, type);
        tipDialog.dialog.show();
        long delay = howLong == 1 ? LONG_MILLIS : SHORT_MILLIS;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (tipDialog.dialog.isShowing()) {
                tipDialog.dialog.dismiss();
            }
        }, delay);
        return tipDialog;
    }
}
