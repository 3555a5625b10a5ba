package com.kongzue.dialog.listener;

import android.app.Dialog;

/**
 * Stand-in for the Kongzue Dialog v2 library (not served by Maven Central): InputDialog's OK
 * button callback, given the dialog and the typed text.
 */
public interface InputDialogOkButtonClickListener {
    void onClick(Dialog dialog, String inputText);
}
