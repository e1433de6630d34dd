package com.dradario.patrolmanage.manage.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.ali.fixHelper;

/**
 * Subclasses must supply b(), the preferences file name; j() reads it and i() edits it.
 */
public abstract class PreferencesBase extends ContextBase {

    static {
        fixHelper.fixfunc(new int[]{5561, 5562, 5563});
    }

    public PreferencesBase(Context context) {
        super(context);
    }

    protected abstract String b();

    protected SharedPreferences j() {
        return context.getSharedPreferences(b(), Context.MODE_PRIVATE);
    }

    protected SharedPreferences.Editor i() {
        return j().edit();
    }

}
