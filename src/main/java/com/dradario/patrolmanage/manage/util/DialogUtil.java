/*
 * Shows a cancel and OK confirmation dialog for a message resource. Cancel reaches the callback's
 * onCancel through NegativeClickListener, and OK reaches onConfirm through PositiveClickListener.
 * Dismissing the dialog with back or an outside touch calls neither method.
 */
package com.dradario.patrolmanage.manage.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

import com.dradario.patrolmanage.R;

public class DialogUtil {

    public static void showConfirmDialog(Context context, @StringRes int contentResId, @NonNull ConfirmCallback listener) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(contentResId)
                .setNegativeButton(android.R.string.cancel, new NegativeClickListener(listener))
                .setPositiveButton(android.R.string.ok, new PositiveClickListener(listener));

        AlertDialog alertDialog = dialog.create();
        if (alertDialog != null && !alertDialog.isShowing()) {
            // getButton returns the buttons only once the dialog has been shown, so the colours
            // must be set after show.
            alertDialog.show();
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ColorUtil.getColor(context, R.color.main_txt_color_gray));
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorUtil.getColor(context, R.color.primary));
        }

    }

    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }

}
