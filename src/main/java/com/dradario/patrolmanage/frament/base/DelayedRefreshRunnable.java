/*
 * Refreshes a still-empty list once the delay set in onResume has passed. It checks again when it
 * runs, because the fragment may have lost its activity or received rows in the meantime.
 */
package com.dradario.patrolmanage.frament.base;

import com.ali.fixHelper;

class DelayedRefreshRunnable implements Runnable {

    BaseListFragment owner;

    static {
        fixHelper.fixfunc(new int[]{737, 738});
    }

    DelayedRefreshRunnable(BaseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.getActivity() != null && owner.getItemCount() == 0) {
            owner.refreshData();
        }
    }

}
