package com.dradario.library.views.ptr.loadmore;

/**
 * Told when a list has been scrolled to its end and the next page should load.
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
