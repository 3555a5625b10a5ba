package com.kongzue.dialog.util;

/**
 * Stand-in for the Kongzue Dialog v2 library (not served by Maven Central): the settings
 * InputDialog applies to its EditText.
 */
public class InputInfo {

    private int MAX_LENGTH;
    private int inputType;

    public InputInfo setMAX_LENGTH(int MAX_LENGTH) {
        this.MAX_LENGTH = MAX_LENGTH;
        return this;
    }

    public int getMAX_LENGTH() {
        return MAX_LENGTH;
    }

    /** An android.text.InputType value. */
    public InputInfo setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public int getInputType() {
        return inputType;
    }
}
