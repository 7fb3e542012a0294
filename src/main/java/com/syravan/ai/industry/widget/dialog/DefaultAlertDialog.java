package com.syravan.ai.industry.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A message with a cancel and a confirm button; either button closes it.
 */
public class DefaultAlertDialog extends AlertDialog {

    public DefaultAlertDialog(Activity activity) {
        super(activity);
    }

    public void setCancelButton(String text) {
        setButton(BUTTON_NEGATIVE, text, (DialogInterface.OnClickListener) null);
    }

    public void setConfirmButton(String text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, text, listener);
    }

    public void showDialog() {
        show();
    }
}
