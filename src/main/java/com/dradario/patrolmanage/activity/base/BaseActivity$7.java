/*
 * Finishes the activity in answer to the exit broadcast unless it is already finishing, so a
 * second broadcast changes nothing.
 */
package com.dradario.patrolmanage.activity.base;

import com.ali.fixHelper;

class BaseActivity$7 implements Runnable {
    BaseActivity activity;

    static {
        fixHelper.fixfunc(new int[]{781, 782});
    }

    BaseActivity$7(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
