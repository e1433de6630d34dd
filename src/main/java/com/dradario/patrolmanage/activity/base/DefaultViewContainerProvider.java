/*
 * Default ViewContainerProvider: returns the activity's android.R.id.content view, the frame the
 * platform puts the content view into.
 */
package com.dradario.patrolmanage.activity.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.ali.fixHelper;

final class DefaultViewContainerProvider implements ViewContainerProvider {
    // the native method bodies are registered through fixHelper
    static {
        fixHelper.fixfunc(new int[]{202, 203});
    }

    @Override
    public  ViewGroup getContainer(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
