package com.dradario.patrolmanage.frament.base;

import com.ali.fixHelper;

class NetworkFragment$2 implements Runnable {

    NetworkFragment fragment;
    /**
     * String is immutable, so the message is fixed once constructed.
     */
    String message;

    static {
        fixHelper.fixfunc(new int[]{1688, 1689});
    }

    NetworkFragment$2(NetworkFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public native void run();
}
