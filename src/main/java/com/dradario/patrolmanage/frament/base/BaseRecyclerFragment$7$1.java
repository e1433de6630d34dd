package com.dradario.patrolmanage.frament.base;

import android.content.Context;

import com.ali.fixHelper;
import com.dradario.patrolmanage.manage.task.AsyncContextTask;

/**
 * Unlike BaseRecyclerFragment$4$1 it does not override c(). parent.fragment keeps the fragment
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
    protected native boolean a() throws Exception;

    @Override
    protected native void b();

    @Override
    protected native void d();
}
