/*
 * Base class that keeps the Context given at construction for subclasses, such as PreferencesBase,
 * to use.
 */
package com.dradario.patrolmanage.manage.base;

import android.content.Context;

import com.ali.fixHelper;

public abstract class ContextBase {

    protected Context context;

    static {
        fixHelper.fixfunc(new int[]{5417, 1});
    }

    public ContextBase(Context context) {
        this.context = context;
    }

}
