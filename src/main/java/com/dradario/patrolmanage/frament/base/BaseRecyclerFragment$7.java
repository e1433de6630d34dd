/*
 * Posted by loadMore(). It starts the task that loads page pageNumber + 1 when the fragment is
 * active; otherwise it clears the loading flag so loads can start again.
 */
package com.dradario.patrolmanage.frament.base;

import com.ali.fixHelper;

class BaseRecyclerFragment$7 implements Runnable {

    BaseRecyclerFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2537, 2538});
    }

    BaseRecyclerFragment$7(BaseRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isActive()) {
            fragment.execute(new BaseRecyclerFragment$7$1(this, fragment.getActivity()));
        } else {
            fragment.loading = false;
        }
    }
}
