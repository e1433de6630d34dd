package com.dradario.patrolmanage.manage.task;

import android.os.AsyncTask;
import android.os.Handler;

import com.ali.fixHelper;

public abstract class AsyncLoadTask extends AsyncTask {

    private static Handler mainHandler;

    static {
        fixHelper.fixfunc(new int[]{1162, 1163, 1164, 1165, 1166, 1167, 1168});
        initMainHandler();
    }

    /**
     * Handler() binds to the Looper of the thread that first loads this class. That thread must
     * have a Looper, or the constructor throws.
     */
    static void initMainHandler() {
        mainHandler = new Handler();
    }

    public AsyncLoadTask() {
    }

    /**
     * Exception slot shared with subclasses; null until assigned.
     */
    protected Exception error;

    protected native Boolean a(Void... params);

    @Override
    protected native Object doInBackground(Object[] params);

    protected native void c();

    protected native void a(Boolean result);

    @Override
    protected native void onPostExecute(Object result);

    protected abstract boolean doWork() throws Exception;

    protected abstract void onFinish();

    protected abstract void d();

    protected native void a(Runnable runnable);

}
