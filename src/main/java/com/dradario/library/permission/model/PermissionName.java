/*
 * Holds the string value of a permission name; NamedPermission and PermissionKey each wrap one.
 */
package com.dradario.library.permission.model;

import android.support.annotation.NonNull;

import com.ali.fixHelper;

public final class PermissionName {

    private String value;

    static {
        fixHelper.fixfunc(new int[]{1029, 1030, 1031});
    }

    public PermissionName(@NonNull String name) {
    }

    public native String getValue();

    @Override
    public native String toString();

}
