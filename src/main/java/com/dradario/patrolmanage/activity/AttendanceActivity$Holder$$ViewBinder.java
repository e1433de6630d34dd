/*
 * Binds the four views of one duty row into an AttendanceActivity.Holder; the Holder's constructor
 * calls ButterKnife.bind with the row view as the source. Each id is required, so a row layout
 * that lacks one fails with that field's name. unbind nulls the same four fields and, unlike the
 * activity's binder, has no base binder to call.
 */
package com.dradario.patrolmanage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

public class AttendanceActivity$Holder$$ViewBinder<T extends AttendanceActivity.Holder> implements ButterKnife.ViewBinder<T> {

    static {
        fixHelper.fixfunc(new int[]{7389, 7390, 7391, 7392});
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
        target.topLine = finder.castView(view, R.id.top_line, "field 'topLine'");
        view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        target.bottomLine = finder.castView(view, R.id.bottom_line, "field 'bottomLine'");
        view = finder.findRequiredView(source, R.id.tv_work_info, "field 'tvWorkInfo'");
        target.tvWorkInfo = finder.castView(view, R.id.tv_work_info, "field 'tvWorkInfo'");
        view = finder.findRequiredView(source, R.id.item_space, "field 'itemSpace'");
        target.itemSpace = finder.castView(view, R.id.item_space, "field 'itemSpace'");
    }

    @Override
    public void unbind(T target) {
        target.topLine = null;
        target.bottomLine = null;
        target.tvWorkInfo = null;
        target.itemSpace = null;
    }
}
