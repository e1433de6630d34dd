/*
 * Shows a short toast from a string resource for showToast(int), using runOnUiThread. The
 * isActive() check skips the toast once the fragment is detached or its activity is finishing.
 */
package com.dradario.patrolmanage.frament.base;

import android.widget.Toast;

import com.ali.fixHelper;

class BaseFragment$1 implements Runnable {

    BaseFragment fragment;
    int resId;

    static {
        fixHelper.fixfunc(new int[]{6777, 6778});
    }

    BaseFragment$1(BaseFragment fragment, int resId) {
        this.fragment = fragment;
        this.resId = resId;
    }

    @Override
    public void run() {
        if (fragment.isActive()) {
            Toast.makeText(fragment.getActivity(), resId, Toast.LENGTH_SHORT).show();
        }
    }
}
