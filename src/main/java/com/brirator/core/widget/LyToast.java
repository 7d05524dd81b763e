/*
 * Shows a short toast with the given text on the given context.
 */
package com.brirator.core.widget;

import android.content.Context;
import android.widget.Toast;

public class LyToast {

    public static void showShortTimeToast(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }
}
