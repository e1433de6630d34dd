/*
 * Closes the pull-to-refresh header if it is still refreshing. onLoadEnd() posts it to the main
 * thread when a load ends, loaded or failed.
 */
package com.dradario.patrolmanage.frament.base;

import com.ali.fixHelper;

class BaseRecyclerFragment$10 implements Runnable {

    BaseRecyclerFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{7028, 7029});
    }

    BaseRecyclerFragment$10(BaseRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BaseRecyclerFragment.completeRefresh(fragment);
    }
}
