/*
 * Ends all of the list's loading indicators through hideLoadingView. BaseLoadTask.onFinish posts
 * it rather than calling hideLoadingView directly.
 */
package com.dradario.patrolmanage.frament.base;

import com.ali.fixHelper;

class HideLoadingRunnable implements Runnable {

    BaseListFragment owner;

    static {
        fixHelper.fixfunc(new int[]{7631, 7632});
    }

    HideLoadingRunnable(BaseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.hideLoadingView();
    }

}
