/*
 * Shows the loading dialog for showLoading() and sets dialogShowing. The isActive() check keeps it
 * from building or showing a dialog once the activity is gone.
 */
package com.dradario.patrolmanage.frament.base;

import com.ali.fixHelper;

class NetworkFragment$3 implements Runnable {

    NetworkFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{1733, 1734});
    }

    NetworkFragment$3(NetworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isActive()) {
            fragment.getProgressDialog().show();
            fragment.setDialogShowing(true);
        }
    }
}
