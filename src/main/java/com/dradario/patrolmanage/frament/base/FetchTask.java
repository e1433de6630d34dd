package com.dradario.patrolmanage.frament.base;

import android.content.Context;

import com.ali.fixHelper;
import com.dradario.patrolmanage.manage.task.AsyncContextTask;

class FetchTask extends AsyncContextTask {

    FetchRunnable owner;

    static {
        fixHelper.fixfunc(new int[]{4041, 4042, 4043, 4044, 4045});
    }

    /**
     * The context goes to the superclass; the fragment is held only indirectly, as owner.owner.
     */
    FetchTask(FetchRunnable owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected native void onBefore();

    /**
     * Declared to throw Exception, so checked failures may leave doWork without wrapping.
     */
    @Override
    protected native boolean doWork() throws Exception;

    @Override
    protected native void onAfterWork();

    @Override
    protected native void onFinish();

}
