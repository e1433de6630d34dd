/*
 * Pairs a permission name with a flag saying whether it is required. The static create wraps a raw
 * name string in a PermissionName first.
 */
package com.dradario.library.permission.model;

import android.support.annotation.NonNull;

import com.ali.fixHelper;

public final class NamedPermission {

    public static NamedPermission create(@NonNull String name, boolean required) {
        return new NamedPermission(new PermissionName(name), required);
    }

    private PermissionName name;

    private boolean required;

    static {
        fixHelper.fixfunc(new int[]{1257, 1258});
    }

    public NamedPermission(@NonNull PermissionName name, boolean required) {
    }

    public native String getName();

}
