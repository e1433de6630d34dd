/*
 * Shows a short toast with a String message; showToast posts it through runOnUi so it can be
 * called from any thread.
 */
package com.dradario.patrolmanage.activity.base;

import android.widget.Toast;

import com.ali.fixHelper;

class BaseActivity$3 implements Runnable {
    String text;
    BaseActivity activity;

    static {
        fixHelper.fixfunc(new int[]{701, 702});
    }

    BaseActivity$3(BaseActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
