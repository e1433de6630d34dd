/*
 * Posted after the first page is shown so the list scrolls back to its top row. It is skipped once
 * the fragment is no longer active.
 */
package com.dradario.patrolmanage.frament.base;

import com.ali.fixHelper;

class BaseRecyclerFragment$6 implements Runnable {
    BaseRecyclerFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2565, 2566});
    }

    BaseRecyclerFragment$6(BaseRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isActive()) {
            fragment.scrollToTop();
        }
    }

}
