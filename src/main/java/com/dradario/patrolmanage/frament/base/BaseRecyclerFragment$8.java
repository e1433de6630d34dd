/*
 * Runs autoRefresh(), showing the pull-to-refresh header and starting a refresh as if pulled. This
 * happens only while the fragment is still active.
 */
package com.dradario.patrolmanage.frament.base;

import com.ali.fixHelper;

class BaseRecyclerFragment$8 implements Runnable {

    BaseRecyclerFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2698, 2699});
    }

    BaseRecyclerFragment$8(BaseRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isActive()) {
            fragment.autoRefresh();
        }
    }
}
