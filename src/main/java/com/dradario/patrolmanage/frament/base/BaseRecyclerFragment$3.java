/*
 * The load-more listener set in initListeners(). Reaching the end of the list calls loadMore(),
 * which does nothing while loading or once no further page is expected.
 */
package com.dradario.patrolmanage.frament.base;

import com.ali.fixHelper;
import com.dradario.library.views.ptr.loadmore.OnLoadMoreListener;

class BaseRecyclerFragment$3 implements OnLoadMoreListener {

    BaseRecyclerFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{6736, 6737});
    }

    BaseRecyclerFragment$3(BaseRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadMore();
    }
}
