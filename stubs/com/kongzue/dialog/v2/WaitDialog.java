package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Stand-in for the Kongzue Dialog v2 library (not served by Maven Central): a non-cancelable
 * progress box (spinner above a text). One at a time: showing a new one closes the previous one,
 * and dismiss() closes the current one.
 */
public class WaitDialog {

    private static Dialog current;

    private WaitDialog() {
    }

    public static WaitDialog show(Context context, String tip) {
        dismiss();
        current = Dialogs.darkBox(context, new ProgressBar(context), tip, true);
        current.setCancelable(false);
        current.setCanceledOnTouchOutside(false);
        current.show();
        return new WaitDialog();
    }

    public static void dismiss() {
        if (current != null) {
            current.dismiss();
            current = null;
        }
    }
}
