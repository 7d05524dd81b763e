/*
 * Keeps at most one non-cancelable spinner in a static field: show dismisses any earlier one
 * before building a new dialog on the given activity, and dismiss clears the field, so isShowing
 * reads false afterwards.
 */
package com.brirator.core.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/** A spinner over the game while the SDK waits for its server. */
public class LoadingDialog {
    private static Dialog dialog;

    public static void show(Activity activity) {
        dismiss();
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
