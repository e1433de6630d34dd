/*
 * Hands rows to setData, which copies them into dataList and the adapter. BaseLoadTask sends it
 * through runOnMainThread, while FetchTask calls run directly.
 */
package com.dradario.patrolmanage.frament.base;

import com.ali.fixHelper;

import java.util.List;

class UpdateDataRunnable implements Runnable {

    BaseListFragment owner;

    List data;

    static {
        fixHelper.fixfunc(new int[]{6916, 6917});
    }

    UpdateDataRunnable(BaseListFragment owner, List data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        owner.setData(data);
    }

}
