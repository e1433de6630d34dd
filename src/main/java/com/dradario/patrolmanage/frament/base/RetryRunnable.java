/*
 * Posted by the retry button's listener. It runs reload, which hides the empty view and loads the
 * first page again through ShowEmptyTask.
 */
package com.dradario.patrolmanage.frament.base;

import com.ali.fixHelper;

class RetryRunnable implements Runnable {

    BaseListFragment owner;

    static {
        fixHelper.fixfunc(new int[]{7742, 7743});
    }

    RetryRunnable(BaseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.reload();
    }

}
