/*
 * Posted by reload(). It starts the first-page task when the fragment is active; otherwise it
 * clears the loading flag reload() set, so later reloads are not blocked.
 */
package com.dradario.patrolmanage.frament.base;

import com.ali.fixHelper;

class BaseRecyclerFragment$4 implements Runnable {

    BaseRecyclerFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{6722, 6723});
    }

    BaseRecyclerFragment$4(BaseRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isActive()) {
            fragment.execute(new BaseRecyclerFragment$4$1(this, fragment.getActivity()));
        } else {
            fragment.loading = false;
        }
    }
}
