package com.dradario.patrolmanage.activity;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.activity.base.BaseToolbarActivity$$ViewBinder;

/**
 * This extends the base toolbar binder, so views declared by the parent class are bound as well.
 */
public class AttendanceActivity$$ViewBinder<T extends AttendanceActivity> extends BaseToolbarActivity$$ViewBinder<T> {

    static {
        fixHelper.fixfunc(new int[]{3412, 3413, 3414, 3415, 3416, 3417});
    }

    @Override
    public native void bind(ButterKnife.Finder finder, T target, Object source);

    @Override
    public native void unbind(T target);
}
