/*
 * Gives subclasses a private SharedPreferences file whose name they supply. Each getPreferences or
 * edit call looks the file up again through the held context. Each edit call returns a fresh
 * editor, which must be committed or applied.
 */
package com.dradario.patrolmanage.manage.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.ali.fixHelper;

/**
 * Subclasses must supply the preferences file name.
 */
public abstract class PreferencesBase extends ContextBase {

    static {
        fixHelper.fixfunc(new int[]{5561, 5562, 5563});
    }

    public PreferencesBase(Context context) {
        super(context);
    }

    protected abstract String getPreferencesName();

    protected SharedPreferences getPreferences() {
        return context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
    }

    protected SharedPreferences.Editor edit() {
        return getPreferences().edit();
    }

}
