package com.dradario.patrolmanage.activity;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.activity.base.BaseToolbarActivity$$ViewBinder;

public class ReportFaultActivity$$ViewBinder<T extends ReportFaultActivity> extends BaseToolbarActivity$$ViewBinder<T> {
    static {
        fixHelper.fixfunc(new int[]{3419, 3420, 3421, 3422, 3423, 3424});
    }

    @Override
    public native void bind(ButterKnife.Finder finder, T target, Object source);

    @Override
    public native void unbind(T target);
}
