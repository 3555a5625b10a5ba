package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Kongzue Dialog v2 library (not served by Maven Central): a small dark tip box
 * with a coloured glyph for its type (0 warning "!", 1 error "✕", 2 finish "✓") above the tip
 * text. It closes itself after about 1.5 s (howLong 0) or 3.5 s (howLong 1).
 */
public class TipDialog {

    private static final String[] GLYPHS = {"!", "✕", "✓"};
    private static final int[] COLORS = {0xFFFFC107, 0xFFF44336, 0xFF4CAF50};

    private TipDialog() {
    }

    public static TipDialog show(Context context, String tip, int howLong, int type) {
        int kind = type == 1 || type == 2 ? type : 0;
        TextView glyph = new TextView(context);
        glyph.setGravity(Gravity.CENTER);
        glyph.setTextSize(32);
        glyph.setText(GLYPHS[kind]);
        glyph.setTextColor(COLORS[kind]);
        Dialog dialog = Dialogs.darkBox(context, glyph, tip, false);
        dialog.getWindow().setDimAmount(0f);
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(dialog::dismiss, howLong == 1 ? 3500 : 1500);
        return new TipDialog();
    }
}
