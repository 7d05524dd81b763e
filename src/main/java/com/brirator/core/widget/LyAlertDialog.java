/*
 * Builds a two-button alert for LyDialog's show and dismiss cycle: newInstance stores the texts
 * and the listener, and createDialog, which LyDialog.showDialog calls, turns them into an
 * AlertDialog whose buttons pass the clicked dialog to the listener's positive or negative
 * callback.
 */
package com.brirator.core.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/** A message with a positive and a negative button. */
public class LyAlertDialog extends LyDialog {
    private String message;
    private String positiveText;
    private String negativeText;
    private DialogListener listener;

    public static LyAlertDialog newInstance(String message, String positiveText, String negativeText, DialogListener listener) {
        LyAlertDialog alertDialog = new LyAlertDialog();
        alertDialog.message = message;
        alertDialog.positiveText = positiveText;
        alertDialog.negativeText = negativeText;
        alertDialog.listener = listener;
        return alertDialog;
    }

    @Override
    protected Dialog createDialog(Activity activity) {
        // A new AlertDialog is built on each call from the fields set in newInstance; the which
        // argument is dropped because each button has its own click listener.
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDialogPositiveClick(dialog);
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDialogNegativeClick(dialog);
                    }
                })
                .create();
    }
}
