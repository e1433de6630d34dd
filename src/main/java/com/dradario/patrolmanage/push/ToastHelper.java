/*
 * Shows a message as a long toast; it needs a Looper thread, which PushReceiver ensures by posting
 * to the main thread.
 */
package com.dradario.patrolmanage.push;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
