package com.dradario.patrolmanage.manage.task;

import android.content.Context;
import android.text.TextUtils;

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
    protected void onAfterWork() {
        if (error != null) {
            showError(error);
        }
    }

    /**
     * Tells the user that the work failed, with the exception's message when it has one.
     */
    protected void showError(Exception error) {
        String message = error.getMessage();
        showMessage(TextUtils.isEmpty(message) ? error.getClass().getSimpleName() : message);
    }

    /**
     * Shows the message as a toast on the main thread (callable from the work).
     */
    protected void showMessage(String message) {
        runOnMainThread(new MessageRunnable(this, message));
    }

}
