package com.dradario.patrolmanage.activity;

import butterknife.ButterKnife;

import com.ali.fixHelper;

public class EmergencyReportActivity$ReportHolder$$ViewBinder<T extends EmergencyReportActivity.ReportHolder> implements ButterKnife.ViewBinder<T> {
    static {
        fixHelper.fixfunc(new int[]{2977, 2978, 2979, 2980});
    }

    @Override
    public native void bind(ButterKnife.Finder finder, T target, Object source);

    @Override
    public native void unbind(T target);
}
