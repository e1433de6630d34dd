/*
 * Starts a FetchTask for the next page when run. It does nothing if the fragment has no activity,
 * because the task needs the activity as its context.
 */
package com.dradario.patrolmanage.frament.base;

import com.ali.fixHelper;

class FetchRunnable implements Runnable {

    BaseListFragment owner;

    static {
        fixHelper.fixfunc(new int[]{7696, 7697});
    }

    FetchRunnable(BaseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.getActivity() != null) {
            owner.execute(new FetchTask(this, owner.getActivity()));
        }
    }

}
