/*
 * Implements PermissionDispatcher through two entry points. dispatch takes a whole
 * PermissionRequest, while requestPermissions takes a list of permission names and a callback to
 * report to.
 */
package com.dradario.library.permission.model.dispatch;

import com.ali.fixHelper;
import com.dradario.library.permission.PermissionCallback;
import com.dradario.library.permission.PermissionRequest;
import com.dradario.library.permission.model.PermissionName;

import java.util.List;

public class RequestDispatcher implements PermissionDispatcher {

    static {
        fixHelper.fixfunc(new int[]{3780, 3781, 3782});
    }

    @Override
    public native void dispatch(PermissionRequest request);

    @Override
    public native void requestPermissions(List<PermissionName> names, PermissionCallback callback);

}
