package com.dradario.patrolmanage.frament.base;

import android.content.Context;

import com.ali.fixHelper;

import java.util.ArrayList;
import java.util.List;
import com.dradario.patrolmanage.manage.task.AsyncContextTask;

/**
 * Unlike BaseRecyclerFragment$4$1 it does not override onBefore(). parent.fragment keeps the fragment
 * reachable while the task is.
 */
class BaseRecyclerFragment$7$1 extends AsyncContextTask {

    BaseRecyclerFragment$7 parent;

    static {
        fixHelper.fixfunc(new int[]{8356, 8357, 8358, 8359});
    }

    BaseRecyclerFragment$7$1(BaseRecyclerFragment$7 parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean doWork() throws Exception {
        List items = parent.fragment.loadData(parent.fragment.pageNumber + 1);
        parent.fragment.pendingData = items != null ? items : new ArrayList();
        return true;
    }

    @Override
    protected void onFinish() {
        parent.fragment.onLoadEnd();
    }

    @Override
    /**
     * The next page goes at the end of the rows.
     */
    protected void onAfterWork() {
        super.onAfterWork();
        if (error == null) {
            parent.fragment.runOnUiThread(new BaseRecyclerFragment$2(parent.fragment, parent.fragment.pendingData));
        }
    }
}
