/*
 * Shows the shared loading dialog, creating it once through createDialog and reusing it; it skips
 * a finishing screen and a dialog already showing, so repeated showLoading calls show one dialog.
 */
package com.dradario.patrolmanage.activity.base;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

class BaseActivity$2 implements Runnable {
    BaseActivity activity;

    static {
        fixHelper.fixfunc(new int[]{932, 933});
    }

    BaseActivity$2(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.dialog == null) {
            activity.dialog = activity.createDialog(activity.getString(R.string.txt_loading));
        }
        if (!activity.dialog.isShowing()) {
            activity.dialog.show();
        }
    }
}
