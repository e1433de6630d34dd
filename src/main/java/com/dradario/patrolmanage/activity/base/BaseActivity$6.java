/*
 * Short toast for any CharSequence, posted by showToast(CharSequence) through runOnUi so callers
 * on any thread may use it.
 */
package com.dradario.patrolmanage.activity.base;

import android.widget.Toast;

import com.ali.fixHelper;

class BaseActivity$6 implements Runnable {
    CharSequence message;
    BaseActivity activity;

    static {
        fixHelper.fixfunc(new int[]{668, 669});
    }

    BaseActivity$6(BaseActivity activity, CharSequence message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
