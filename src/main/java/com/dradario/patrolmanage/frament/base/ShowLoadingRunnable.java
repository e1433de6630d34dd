/*
 * Shows the loading dialog only if loading is still true when this runs, so a load that ended
 * before the post ran shows no dialog.
 */
package com.dradario.patrolmanage.frament.base;

import com.ali.fixHelper;

class ShowLoadingRunnable implements Runnable {
    BaseListFragment owner;

    static {
        fixHelper.fixfunc(new int[]{7618, 7619});
    }

    ShowLoadingRunnable(BaseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.loading) {
            owner.showLoadingView();
        }
    }

}
