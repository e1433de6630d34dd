/*
 * Hands a loaded page to showPage() on the main thread. Each load task builds it from pendingData
 * once its work succeeded and passes it to runOnUiThread.
 */
package com.dradario.patrolmanage.frament.base;

import com.ali.fixHelper;

import java.util.List;

class BaseRecyclerFragment$2 implements Runnable {

    BaseRecyclerFragment fragment;
    List items;

    static {
        fixHelper.fixfunc(new int[]{6775, 6776});
    }

    BaseRecyclerFragment$2(BaseRecyclerFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        fragment.showPage(items);
    }
}
