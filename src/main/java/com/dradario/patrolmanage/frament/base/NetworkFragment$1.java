/*
 * Posted by hideLoading(). It goes through the static bridge to dismiss the loading dialog and
 * clear dialogShowing on the main thread.
 */
package com.dradario.patrolmanage.frament.base;

import com.ali.fixHelper;

class NetworkFragment$1 implements Runnable {

    NetworkFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{1838, 1839});
    }

    NetworkFragment$1(NetworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        NetworkFragment.dismissProgressDialog(fragment);
    }
}
