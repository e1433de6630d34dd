/*
 * Binds the report list screen's views: after the base toolbar binder has run, each of the three
 * fields gets the view found under its layout id, and unbind clears them again. ButterKnife's
 * findRequiredView throws when an id is missing, so the activity's layout must hold the recycler
 * view, the empty frame and the pull-to-refresh frame.
 */
package com.dradario.patrolmanage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.activity.base.BaseToolbarActivity$$ViewBinder;

public class EmergencyReportActivity$$ViewBinder<T extends EmergencyReportActivity> extends BaseToolbarActivity$$ViewBinder<T> {
    static {
        fixHelper.fixfunc(new int[]{8308, 8309, 8310, 8311, 8312, 8313});
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The base binder goes first, so the toolbar fields are set before these.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'rvListView'");
        target.rvListView = finder.castView(view, R.id.recycler_view, "field 'rvListView'");
        view = finder.findRequiredView(source, R.id.fl_no_data, "field 'flEmpty'");
        target.flEmpty = finder.castView(view, R.id.fl_no_data, "field 'flEmpty'");
        view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields leaves the activity holding no views after unbind.
        super.unbind(target);
        target.rvListView = null;
        target.flEmpty = null;
        target.mPtrFrameLayout = null;
    }
}
