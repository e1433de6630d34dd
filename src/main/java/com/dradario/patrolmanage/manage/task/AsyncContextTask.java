package com.dradario.patrolmanage.manage.task;

import android.content.Context;

import com.ali.fixHelper;

/**
 * 异步加载数据类
 */
public abstract class AsyncContextTask extends AsyncLoadTask {

    protected Context context;

    static {
        fixHelper.fixfunc(new int[]{1142, 1143, 1144, 1145});
    }

    /**
     * Keeps the given context unchanged. The first load of this class still needs a Looper thread,
     * because of AsyncLoadTask.
     */
    public AsyncContextTask(Context context) {
        this.context = context;
    }

    @Override
    protected native void d();

    protected native void a(Exception error);

    protected native void a(String message);

}
