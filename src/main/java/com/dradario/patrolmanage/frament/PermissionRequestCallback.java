/*
 * Implements the permission library's a.a.b callback with two overloads of a: one receives a list
 * of c and a j, the other an h. Both are native. The callback keeps an ImageUploadRunnable, and
 * PermissionResultRunnable keeps one of these callbacks.
 */
package com.dradario.patrolmanage.frament;

import com.ali.fixHelper;
import com.dradario.library.permission.h;
import com.dradario.library.permission.j;
import com.dradario.library.permission.model.c;

import java.util.List;

class PermissionRequestCallback implements com.dradario.library.permission.a.a.b {

    ImageUploadRunnable runnable;

    static {
        fixHelper.fixfunc(new int[]{4761, 4762, 4763});
    }

    PermissionRequestCallback(ImageUploadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public native void a(List<c> deniedPermissions, j requestResult);

    @Override
    public native void a(h permissionRequest);

}
