/*
 * Starts a ShowEmptyTask for reload. Activity and loading are checked again on run, because either
 * can change between the post and the run.
 */
package com.dradario.patrolmanage.frament.base;

import com.ali.fixHelper;

class ShowEmptyRunnable implements Runnable {

    BaseListFragment owner;

    static {
        fixHelper.fixfunc(new int[]{7718, 7719});
    }

    ShowEmptyRunnable(BaseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.getActivity() != null && !owner.loading) {
            owner.execute(new ShowEmptyTask(this, owner.getActivity()));
        }
    }

}
