/*
 * Base for the SDK's dialogs: a subclass supplies the Dialog through createDialog, showDialog
 * builds it and shows it with the stored cancelable flag, and dismissDialog closes it and forgets
 * it.
 */
package com.brirator.core.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

/** A dialog the SDK shows on the game activity. */
public abstract class LyDialog {
    private Dialog dialog;
    /**
     * Defaults to true and is applied only inside showDialog, so setCancelable must come before
     * showDialog to take effect.
     */
    private boolean cancelable = true;

    public interface DialogListener {
        void onDialogPositiveClick(DialogInterface dialog);

        void onDialogNegativeClick(DialogInterface dialog);
    }

    protected abstract Dialog createDialog(Activity activity);

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void showDialog(Activity activity) {
        dialog = createDialog(activity);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
