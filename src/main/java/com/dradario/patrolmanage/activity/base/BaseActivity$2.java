package com.dradario.patrolmanage.activity.base;

import com.ali.fixHelper;

/**
 * Runnable that holds its activity until it runs or is dropped.
 */
class BaseActivity$2 implements Runnable {
    BaseActivity activity;

    static {
        fixHelper.fixfunc(new int[]{932, 933});
    }

    BaseActivity$2(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}
