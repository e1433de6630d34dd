/*
 * Adapts the library's OnLoadMoreListener to loadMore. registerListeners calls it when scrolling
 * stops at the last row, and loadMore decides whether a page is fetched.
 */
package com.dradario.patrolmanage.frament.base;

import com.ali.fixHelper;
import com.dradario.library.views.ptr.loadmore.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {

    BaseListFragment owner;

    static {
        fixHelper.fixfunc(new int[]{6971, 6972});
    }

    LoadMoreListener(BaseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        owner.loadMore();
    }
}
