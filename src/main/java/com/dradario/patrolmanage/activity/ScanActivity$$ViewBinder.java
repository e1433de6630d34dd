package com.dradario.patrolmanage.activity;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.activity.base.BaseToolbarActivity$$ViewBinder;

public class ScanActivity$$ViewBinder<T extends ScanActivity> extends BaseToolbarActivity$$ViewBinder<T> {
    static {
        fixHelper.fixfunc(new int[]{1177, 1178, 1179, 1180, 1181, 1182});
    }

    @Override
    public native void bind(ButterKnife.Finder finder, T target, Object source);

    @Override
    public native void unbind(T target);
}
