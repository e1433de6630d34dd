package com.dradario.patrolmanage.activity;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.activity.base.BaseToolbarActivity$$ViewBinder;

public class EmergencyReportActivity$$ViewBinder<T extends EmergencyReportActivity> extends BaseToolbarActivity$$ViewBinder<T> {
    static {
        fixHelper.fixfunc(new int[]{8308, 8309, 8310, 8311, 8312, 8313});
    }

    @Override
    public native void bind(ButterKnife.Finder finder, T target, Object source);

    @Override
    public native void unbind(T target);
}
