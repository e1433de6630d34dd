/*
 * Carries an AsyncLoadTask and its Boolean result, so the result can be passed to onWorkDone on
 * the main thread.
 */
package com.dradario.patrolmanage.manage.task;

import com.ali.fixHelper;

class ResultRunnable implements Runnable {

    Boolean result;
    AsyncLoadTask task;

    static {
        fixHelper.fixfunc(new int[]{4992, 4993});
    }

    ResultRunnable(AsyncLoadTask task, Boolean result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.onWorkDone(result);
    }

}
