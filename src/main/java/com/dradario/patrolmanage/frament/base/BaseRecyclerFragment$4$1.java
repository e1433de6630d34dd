package com.dradario.patrolmanage.frament.base;

import android.content.Context;

import com.ali.fixHelper;
import com.dradario.patrolmanage.manage.task.AsyncContextTask;

/**
 * Its only link to the fragment is parent.fragment; that chain keeps the fragment reachable for as
 * long as the task is.
 */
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
    protected native boolean a() throws Exception;

    @Override
    protected native void b();

    @Override
    protected native void c();

    @Override
    protected native void d();
}
