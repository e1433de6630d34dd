/*
 * Hides the loading dialog if one exists and is showing, so hideLoading does nothing when no
 * dialog was shown.
 */
package com.dradario.patrolmanage.activity.base;

import com.ali.fixHelper;

class BaseActivity$4 implements Runnable {
    BaseActivity activity;

    static {
        fixHelper.fixfunc(new int[]{723, 724});
    }

    BaseActivity$4(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
    }
}
