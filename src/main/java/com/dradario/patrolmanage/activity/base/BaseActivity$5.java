/*
 * Short toast from a string resource id, posted by showToast(int) so the text is looked up on the
 * UI thread.
 */
package com.dradario.patrolmanage.activity.base;

import android.widget.Toast;

import com.ali.fixHelper;

class BaseActivity$5 implements Runnable {
    int resId;
    BaseActivity activity;

    static {
        fixHelper.fixfunc(new int[]{651, 652});
    }

    BaseActivity$5(BaseActivity activity, int resId) {
        this.activity = activity;
        this.resId = resId;
    }

    @Override
    public void run() {
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
    }
}
