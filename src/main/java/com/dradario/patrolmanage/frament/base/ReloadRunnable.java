/*
 * Loads the first page after loadContent or setUserVisibleHint posts it. It skips the load if the
 * fragment has lost its activity or a load has started in the meantime.
 */
package com.dradario.patrolmanage.frament.base;

import com.ali.fixHelper;

class ReloadRunnable implements Runnable {
    BaseListFragment owner;

    static {
        fixHelper.fixfunc(new int[]{7677, 7678});
    }

    ReloadRunnable(BaseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.getActivity() != null && !owner.loading) {
            owner.loadFirstPage();
        }
    }

}
