/*
 * The background task behind reload(). It sets the loading flag before it starts, loads page 1
 * into pendingData, and clears the flag in onFinish. On success it resets paging, so showPage
 * counts the result as page 1 and replaces the rows.
 */
package com.dradario.patrolmanage.frament.base;

import android.content.Context;

import com.ali.fixHelper;

import java.util.ArrayList;
import java.util.List;
import com.dradario.patrolmanage.manage.task.AsyncContextTask;

class BaseRecyclerFragment$4$1 extends AsyncContextTask {


    BaseRecyclerFragment$4 parent;

    static {
        fixHelper.fixfunc(new int[]{1805, 1806, 1807, 1808, 1809});
    }

    BaseRecyclerFragment$4$1(BaseRecyclerFragment$4 parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean doWork() throws Exception {
        List items = parent.fragment.loadData(1);
        // A null result becomes an empty list, so showPage still runs and, for page 1, can show
        // the empty view.
        parent.fragment.pendingData = items != null ? items : new ArrayList();
        return true;
    }

    @Override
    protected void onFinish() {
        parent.fragment.onLoadEnd();
    }

    @Override
    protected void onBefore() {
        parent.fragment.onLoadStart();
    }

    @Override
    /**
     * The first page replaces the rows shown.
     */
    protected void onAfterWork() {
        super.onAfterWork();
        if (error == null) {
            // resetPaging sets pageNumber to 0, so showPage raises it to 1 and clears the adapter
            // before adding. After a failed load the rows shown stay as they were.
            parent.fragment.resetPaging();
            parent.fragment.runOnUiThread(new BaseRecyclerFragment$2(parent.fragment, parent.fragment.pendingData));
        }
    }
}
