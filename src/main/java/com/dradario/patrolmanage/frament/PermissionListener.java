/*
 * Implements the permission library's a.b.a listener through three overloads of a: one takes a c
 * with a j, one an a_2, and one a b_2. The listener keeps the PermissionFlowRunnable it was given,
 * and all three overloads are native.
 */
package com.dradario.patrolmanage.frament;

import com.ali.fixHelper;
import com.dradario.library.permission.model.a_2;
import com.dradario.library.permission.model.b_2;
import com.dradario.library.permission.model.c;
import com.dradario.library.permission.j;

class PermissionListener implements com.dradario.library.permission.a.b.a {

    PermissionFlowRunnable runnable;

    static {
        fixHelper.fixfunc(new int[]{870, 871, 872, 873});
    }

    PermissionListener(PermissionFlowRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public native void a(c permissionName, j result);

    @Override
    public native void a(a_2 namedPermission);

    @Override
    public native void a(b_2 permissionKey);
}
