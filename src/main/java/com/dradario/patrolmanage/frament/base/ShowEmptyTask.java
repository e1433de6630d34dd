package com.dradario.patrolmanage.frament.base;

import android.content.Context;

import com.ali.fixHelper;
import com.dradario.patrolmanage.manage.task.AsyncContextTask;

class ShowEmptyTask extends AsyncContextTask {

    ShowEmptyRunnable owner;

    static {
        fixHelper.fixfunc(new int[]{442, 443, 444, 445});
    }

    /**
     * The fragment is held only indirectly, as owner.owner; the context goes to the superclass.
     */
    ShowEmptyTask(ShowEmptyRunnable owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected native void onBefore();

    @Override
    protected native boolean doWork() throws Exception;

    @Override
    protected native void onFinish();

}
