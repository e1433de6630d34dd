/*
 * Click handler for the update dialog's cancel button; it closes the dialog at once.
 */
package com.dradario.patrolmanage.widget;

import android.view.View;

import com.ali.fixHelper;

class UpdateDialogCancelListener implements View.OnClickListener {

    UpdateDialogFragment dialog;

    static {
        fixHelper.fixfunc(new int[]{8409, 8410});
    }

    UpdateDialogCancelListener(UpdateDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // dismiss leads to onDismiss, so the builder's dismiss callback still runs.
        dialog.dismiss();
    }

}
