/*
 * Loads the first page again for reload and the retry button, showing the loading dialog unless a
 * pull is running. It shares loading, pageIndex and pendingList with the fragment and replaces the
 * rows when the load succeeds.
 */
package com.dradario.patrolmanage.frament.base;

import android.content.Context;

import com.ali.fixHelper;
import com.dradario.patrolmanage.manage.task.AsyncContextTask;

import java.util.List;

class ShowEmptyTask extends AsyncContextTask {

    ShowEmptyRunnable owner;

    static {
        fixHelper.fixfunc(new int[]{442, 443, 444, 445});
    }

    ShowEmptyTask(ShowEmptyRunnable owner, Context context) {
        super(context);
        this.owner = owner;
    }

    /** The first page, read off the main thread. */
    private List rows;

    @Override
    protected void onBefore() {
        BaseListFragment fragment = owner.owner;
        fragment.loading = true;
        // Paging is reset so that hasMoreData stays false until page 1 arrives.
        fragment.resetPaging();
        fragment.showLoadingView();
    }

    @Override
    protected boolean doWork() throws Exception {
        rows = owner.owner.fetchPage(1);
        return true;
    }

    /**
     * Shows the rows that came, the empty view again, or the retry view after a failure.
     */
    @Override
    protected void onFinish() {
        BaseListFragment fragment = owner.owner;
        // Cleared before either outcome is shown, so that a retry tap can start a new load.
        fragment.loading = false;
        fragment.hideLoadingView();
        if (error != null) {
            fragment.showRetryView();
            return;
        }
        // A null page shows as empty, because setData makes a list from it, and it leaves
        // hasMoreData false.
        fragment.pendingList = rows;
        fragment.pageIndex = 1;
        fragment.setData(rows);
        fragment.updateEmptyState();
    }

}
