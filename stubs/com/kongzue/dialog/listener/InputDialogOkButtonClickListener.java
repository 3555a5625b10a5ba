package com.kongzue.dialog.listener;

import android.app.Dialog;

/**
 * Stand-in for the Kongzue Dialog v2 library (not served by Maven Central): the OK button
 * callback of InputDialog, given the dialog and the text typed into it.
 */
public interface InputDialogOkButtonClickListener {
    void onClick(Dialog dialog, String inputText);
}
