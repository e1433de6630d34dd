package com.dradario.library.views.ptr.helper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dradario.library.views.ptr.loadmore.OnLoadMoreListener;

/**
 * Watches a list and asks for the next page once its last row shows, unless a page is loading or
 * there is none left.
 */
public class LoadMoreHelper extends RecyclerView.OnScrollListener {

    /**
     * What the helper needs to know about the list's paging.
     */
    public interface Callback {

        boolean isLoading();

        boolean hasMore();
    }

    private final Callback callback;
    private OnLoadMoreListener listener;

    public LoadMoreHelper(RecyclerView recyclerView, Callback callback) {
        this.callback = callback;
        recyclerView.addOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Also called after a layout that changed the visible rows (dx = dy = 0), so a first page that
     * does not fill the list asks for the next one too.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy < 0 || listener == null || callback.isLoading() || !callback.hasMore()) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        int count = manager.getItemCount();
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (count > 0 && last >= count - 1) {
            listener.onLoadMore();
        }
    }
}
