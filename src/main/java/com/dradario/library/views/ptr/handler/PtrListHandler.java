package com.dradario.library.views.ptr.handler;

import com.dradario.library.views.ptr.PtrFrameLayout;
import com.dradario.library.views.ptr.PtrHandler;

/**
 * Ties a pull-to-refresh frame around a list to the screen's refresh handler, and ends the refresh.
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
     * Ends the refresh: the header goes back.
     */
    public void refreshComplete() {
        frame.refreshComplete();
    }
}
