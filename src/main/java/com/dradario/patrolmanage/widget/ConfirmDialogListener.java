/*
 * Click handler shared by both buttons of ConfirmDialog, turning the tapped view into a dialog
 * button code.
 */
package com.dradario.patrolmanage.widget;

import android.content.DialogInterface;
import android.view.View;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

class ConfirmDialogListener implements View.OnClickListener {

    ConfirmDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{6081, 6082});
    }

    ConfirmDialogListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Any view other than btn_confirm counts as cancel, so btn_cancel yields BUTTON_NEGATIVE.
        dialog.onButtonClick(v.getId() == R.id.btn_confirm
                ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
    }

}
