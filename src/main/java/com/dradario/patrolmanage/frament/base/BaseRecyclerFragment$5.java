/*
 * Posted by clearData() once the adapter is emptied. It notifies the adapter and updates the empty
 * view, but only while the fragment is still active.
 */
package com.dradario.patrolmanage.frament.base;

import com.ali.fixHelper;

class BaseRecyclerFragment$5 implements Runnable {
    BaseRecyclerFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{6698, 6699});
    }

    BaseRecyclerFragment$5(BaseRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isActive()) {
            fragment.notifyDataChanged();
        }
    }
}
