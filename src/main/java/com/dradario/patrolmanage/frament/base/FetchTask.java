/*
 * Fetches the page after pageIndex off the main thread and appends it to the rows shown.
 * owner.owner is the BaseListFragment. The task sets that fragment's loading flag around the
 * fetch. On success it updates pendingList and pageIndex, so hasMoreData and the next fetch build
 * on this page.
 */
package com.dradario.patrolmanage.frament.base;

import android.content.Context;

import com.ali.fixHelper;
import com.dradario.patrolmanage.manage.task.AsyncContextTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class FetchTask extends AsyncContextTask {

    FetchRunnable owner;

    static {
        fixHelper.fixfunc(new int[]{4041, 4042, 4043, 4044, 4045});
    }

    FetchTask(FetchRunnable owner, Context context) {
        super(context);
        this.owner = owner;
    }

    /** The rows of the next page, read off the main thread. */
    private List rows;

    @Override
    protected void onBefore() {
        // Set before the fetch so that loadMore, refreshData and reload don't start another load
        // in the meantime.
        owner.owner.loading = true;
    }

    @Override
    protected boolean doWork() throws Exception {
        rows = owner.owner.fetchPage(owner.owner.pageIndex + 1);
        return true;
    }

    /**
     * The next page goes below the rows shown.
     */
    @Override
    protected void onAfterWork() {
        super.onAfterWork();
        // A failure or a null page leaves pageIndex unchanged, so the next loadMore asks for the
        // same page again.
        if (error != null || rows == null) {
            return;
        }
        BaseListFragment fragment = owner.owner;
        fragment.pendingList = rows;
        fragment.pageIndex++;
        // Example: 20 rows shown and a 20-row page 2 give 40 rows and pageIndex 2, and hasMoreData
        // stays true. A 5-row page would give 25 rows and end paging.
        List all = new ArrayList(fragment.dataList == null ? Collections.emptyList() : fragment.dataList);
        all.addAll(rows);
        new UpdateDataRunnable(fragment, all).run();
    }

    @Override
    protected void onFinish() {
        // hideLoadingView also cancels the loading-more toast that loadMore showed.
        owner.owner.loading = false;
        owner.owner.hideLoadingView();
    }

}
