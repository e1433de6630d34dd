/*
 * Binds the views of AttendanceActivity's layout to its @Bind fields, and releases them again.
 * bind looks up each id in the source with findRequiredView, which fails with the given field
 * description when the layout lacks that id. It then casts the view to the field's type and stores
 * it straight into the target; that direct assignment is why those fields are not private. unbind
 * nulls the same ten fields, so the activity holds no view references after unbinding.
 */
package com.dradario.patrolmanage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.activity.base.BaseToolbarActivity$$ViewBinder;

public class AttendanceActivity$$ViewBinder<T extends AttendanceActivity> extends BaseToolbarActivity$$ViewBinder<T> {

    static {
        fixHelper.fixfunc(new int[]{3412, 3413, 3414, 3415, 3416, 3417});
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The base binder handles the fields declared in the base activity first; this class adds
        // only AttendanceActivity's own fields.
        super.bind(finder, target, source);
        View view;
        // Every pair below follows the same pattern: look up the id, then cast and assign. The
        // quoted string only labels the field in an error.
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_report_ratio, "field 'tvReportRatio'");
        target.tvReportRatio = finder.castView(view, R.id.tv_report_ratio, "field 'tvReportRatio'");
        view = finder.findRequiredView(source, R.id.tv_handle_time, "field 'tvHandleTime'");
        target.tvHandleTime = finder.castView(view, R.id.tv_handle_time, "field 'tvHandleTime'");
        view = finder.findRequiredView(source, R.id.tv_response_time, "field 'tvResponseTime'");
        target.tvResponseTime = finder.castView(view, R.id.tv_response_time, "field 'tvResponseTime'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        view = finder.findRequiredView(source, R.id.tv_report_records, "field 'tvReportRecords'");
        target.tvReportRecords = finder.castView(view, R.id.tv_report_records, "field 'tvReportRecords'");
        view = finder.findRequiredView(source, R.id.tv_timeout_records, "field 'tvTimeoutRecords'");
        target.tvTimeoutRecords = finder.castView(view, R.id.tv_timeout_records, "field 'tvTimeoutRecords'");
        view = finder.findRequiredView(source, R.id.rv_punch_card, "field 'rvPunchCard'");
        target.rvPunchCard = finder.castView(view, R.id.rv_punch_card, "field 'rvPunchCard'");
        view = finder.findRequiredView(source, R.id.tv_toggle_work, "field 'tvToggleWork'");
        target.tvToggleWork = finder.castView(view, R.id.tv_toggle_work, "field 'tvToggleWork'");
        view = finder.findRequiredView(source, R.id.fl_toggle_work, "field 'flToggleWork'");
        target.flToggleWork = finder.castView(view, R.id.fl_toggle_work, "field 'flToggleWork'");
    }

    @Override
    public void unbind(T target) {
        // The base fields are cleared by the base binder, mirroring the order used in bind.
        super.unbind(target);
        target.tvDate = null;
        target.tvReportRatio = null;
        target.tvHandleTime = null;
        target.tvResponseTime = null;
        target.tvEmpty = null;
        target.tvReportRecords = null;
        target.tvTimeoutRecords = null;
        target.rvPunchCard = null;
        target.tvToggleWork = null;
        target.flToggleWork = null;
    }
}
