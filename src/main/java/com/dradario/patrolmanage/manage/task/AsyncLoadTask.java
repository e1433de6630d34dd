package com.dradario.patrolmanage.manage.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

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

    /**
     * Runs {@link #doWork()}; an exception is kept in {@link #error} and counts as a failure.
     */
    protected Boolean runWork(Void... params) {
        try {
            return doWork();
        } catch (Exception e) {
            error = e;
            return Boolean.FALSE;
        }
    }

    /**
     * The task's first hook, on the main thread before the work starts.
     */
    @Override
    protected void onPreExecute() {
        onBefore();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return runWork();
    }

    protected void onBefore() {
    }

    /**
     * The result on the main thread: {@link #onAfterWork()}, then {@link #onFinish()}.
     */
    protected void onWorkDone(Boolean result) {
        onAfterWork();
        onFinish();
    }

    @Override
    protected void onPostExecute(Object result) {
        runOnMainThread(new ResultRunnable(this, (Boolean) result));
    }

    protected abstract boolean doWork() throws Exception;

    protected abstract void onFinish();

    protected abstract void onAfterWork();

    /**
     * Runs the runnable on the main thread: at once when called there, else posted to it.
     */
    protected void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

}
