/*
 * Shows a short toast with the given text for showToast(CharSequence). It is skipped when the
 * fragment is no longer active or the text is null, so a null text shows nothing.
 */
package com.dradario.patrolmanage.frament.base;

import android.widget.Toast;

import com.ali.fixHelper;

class BaseFragment$2 implements Runnable {

    CharSequence text;
    BaseFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{6738, 6739});
    }

    BaseFragment$2(BaseFragment fragment, CharSequence text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        if (fragment.isActive() && text != null) {
            Toast.makeText(fragment.getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
