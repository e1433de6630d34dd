package com.dradario.patrolmanage.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ali.fixHelper;

/**
 * Key handler tied to the UpdateDialogFragment given at construction.
 */
class UpdateDialogKeyListener implements DialogInterface.OnKeyListener {

    UpdateDialogFragment dialog;

    static {
        fixHelper.fixfunc(new int[]{8256, 8257});
    }

    UpdateDialogKeyListener(UpdateDialogFragment dialog) {
        this.dialog = dialog;
    }

    /**
     * Under DialogInterface.OnKeyListener, returning true consumes the key so the dialog does not
     * handle it.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back cannot close a forced update; every other key goes on as usual.
        return keyCode == KeyEvent.KEYCODE_BACK && this.dialog.builder.forceUpdate;
    }

}
