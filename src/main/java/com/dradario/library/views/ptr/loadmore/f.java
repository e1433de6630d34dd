package com.dradario.library.views.ptr.loadmore;

/**
 * One more name of {@link OnLoadMoreListener}.
 */
public interface f extends OnLoadMoreListener {
}
