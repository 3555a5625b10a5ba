package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.util.InputInfo;

/**
 * Stand-in for the Kongzue Dialog v2 library (not served by Maven Central): an AlertDialog with a
 * title, a message, one EditText and the buttons "确定" and "取消". "确定" hands the typed text to
 * the listener and leaves the dialog open (the listener dismisses it); "取消" closes it.
 */
public class InputDialog {

    private final EditText editText;

    private InputDialog(Context context, String title, String message,
                        InputDialogOkButtonClickListener listener) {
        editText = new EditText(context);
        editText.setSingleLine(true);
        FrameLayout container = new FrameLayout(context);
        int pad = Math.round(20 * context.getResources().getDisplayMetrics().density);
        container.setPadding(pad, 0, pad, 0);
        container.addView(editText);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(container)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        // Replaces the button's own handler, which would dismiss the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                v -> listener.onClick(dialog, editText.getText().toString()));
    }

    public static InputDialog show(Context context, String title, String message,
                                   InputDialogOkButtonClickListener listener) {
        return new InputDialog(context, title, message, listener);
    }

    public InputDialog setInputInfo(InputInfo inputInfo) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputInfo.getMAX_LENGTH())});
        editText.setInputType(inputInfo.getInputType());
        return this;
    }
}
