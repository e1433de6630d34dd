/*
 * Shows a short toast for showToast(String) on the main thread. It is skipped when the message is
 * null, or when the fragment is detached or its activity is finishing, since the toast needs
 * getActivity().
 */
package com.dradario.patrolmanage.frament.base;

import android.widget.Toast;

import com.ali.fixHelper;

class NetworkFragment$2 implements Runnable {

    NetworkFragment fragment;
    String message;

    static {
        fixHelper.fixfunc(new int[]{1688, 1689});
    }

    NetworkFragment$2(NetworkFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        if (fragment.isActive() && message != null) {
            Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
