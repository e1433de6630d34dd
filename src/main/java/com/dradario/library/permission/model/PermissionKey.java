/*
 * Holds a permission key as a PermissionName. The static create wraps a raw key string before
 * building the key.
 */
package com.dradario.library.permission.model;

import android.support.annotation.NonNull;

import com.ali.fixHelper;

public final class PermissionKey {

    public static PermissionKey create(@NonNull String key) {
        return new PermissionKey(new PermissionName(key));
    }

    private PermissionName name;

    static {
        fixHelper.fixfunc(new int[]{1020, 1});
    }

    public PermissionKey(@NonNull PermissionName key) {
    }

}
