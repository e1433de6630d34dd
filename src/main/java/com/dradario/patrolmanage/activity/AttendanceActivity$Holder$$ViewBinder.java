package com.dradario.patrolmanage.activity;

import butterknife.ButterKnife;

import com.ali.fixHelper;

public class AttendanceActivity$Holder$$ViewBinder<T extends AttendanceActivity.Holder> implements ButterKnife.ViewBinder<T> {

    static {
        fixHelper.fixfunc(new int[]{7389, 7390, 7391, 7392});
    }

    @Override
    public native void bind(ButterKnife.Finder finder, T target, Object source);

    @Override
    public native void unbind(T target);
}
