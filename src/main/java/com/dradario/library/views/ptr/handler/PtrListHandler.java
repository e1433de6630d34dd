package com.dradario.library.views.ptr.handler;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull to refresh for one list: the frame calls the handler when pulled.
 */
public class PtrListHandler {

    private final PtrFrameLayout frame;

    public PtrListHandler(PtrFrameLayout frame, PtrHandler handler) {
        this.frame = frame;
        frame.setPtrHandler(handler);
        // a horizontal swipe in the list is no pull
        frame.disableWhenHorizontalMove(true);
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
