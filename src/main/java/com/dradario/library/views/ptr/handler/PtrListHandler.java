package com.dradario.library.views.ptr.handler;

import android.support.v7.widget.RecyclerView;

import com.dradario.library.views.ptr.helper.LoadMoreHelper;
import com.dradario.library.views.ptr.loadmore.OnLoadMoreListener;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull to refresh and load more for one list: the frame calls the handler when pulled, the helper
 * calls the listener at the end of the list.
 */
public class PtrListHandler {

    private final PtrFrameLayout frame;
    private LoadMoreHelper loadMoreHelper;

    public PtrListHandler(PtrFrameLayout frame, PtrHandler handler) {
        this.frame = frame;
        frame.setPtrHandler(handler);
        // a horizontal swipe in the list is no pull
        frame.disableWhenHorizontalMove(true);
    }

    /**
     * Loads more at the end of the list while the callback says there is more and nothing loads.
     */
    public void setLoadMore(RecyclerView list, LoadMoreHelper.Callback callback, OnLoadMoreListener listener) {
        loadMoreHelper = new LoadMoreHelper(list, callback);
        loadMoreHelper.setOnLoadMoreListener(listener);
    }

    /**
     * Shows the header and starts a refresh as if pulled.
     */
    public void autoRefresh() {
        frame.autoRefresh();
    }

    /**
     * Ends the refresh: the header goes back.
     */
    public void refreshComplete() {
        if (frame.isRefreshing()) {
            frame.refreshComplete();
        }
    }

    public boolean isRefreshing() {
        return frame.isRefreshing();
    }
}
