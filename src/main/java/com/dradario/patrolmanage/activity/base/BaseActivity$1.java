/*
 * Receiver for the exit broadcast: when the action matches ACTION_EXIT_APP, it finishes the
 * activity through BaseActivity$7 on the UI thread, so each open screen that registered one
 * closes.
 */
package com.dradario.patrolmanage.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ali.fixHelper;

class BaseActivity$1 extends BroadcastReceiver {
    BaseActivity activity;

    static {
        fixHelper.fixfunc(new int[]{924, 925});
    }

    BaseActivity$1(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BaseActivity.ACTION_EXIT_APP.equals(intent.getAction())) {
            activity.runOnUi(new BaseActivity$7(activity));
        }
    }
}
