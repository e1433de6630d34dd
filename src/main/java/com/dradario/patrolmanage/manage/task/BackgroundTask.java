package com.dradario.patrolmanage.manage.task;

import android.content.Context;

/**
 * {@link AsyncContextTask} under the hook names some screens write: the work runs in
 * {@link #doInBackground()}, then {@link #onSuccess()} or {@link #onFailure()}, then {@link #onFinish()}.
 */
public abstract class BackgroundTask extends AsyncContextTask {

    public BackgroundTask(Context context) {
        super(context);
    }

    protected abstract boolean doInBackground() throws Exception;

    protected abstract void onSuccess();

    protected abstract void onFailure();

    @Override
    protected boolean doWork() throws Exception {
        return doInBackground();
    }

    /**
     * {@link #onSuccess()} when the work returned true without an exception, else
     * {@link #onFailure()}; then the base hooks ({@link #onAfterWork()}, {@link #onFinish()}).
     */
    @Override
    protected void onWorkDone(Boolean result) {
        if (Boolean.TRUE.equals(result) && error == null) {
            onSuccess();
        } else {
            onFailure();
        }
        super.onWorkDone(result);
    }
}
