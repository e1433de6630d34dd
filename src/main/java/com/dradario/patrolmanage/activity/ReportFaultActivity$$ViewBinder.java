/*
 * Binds the fault report form after the base toolbar binder: the road and fault type texts, the
 * berth and description inputs, the word counter, the photo view and the confirm button. The road,
 * fault type and photo views each also get a click listener (ReportFaultActivity$$ViewBinder$1 to
 * $3) that calls the matching activity method. The confirm button is bound without a listener
 * here; the activity sets its own in initView. findRequiredView throws if any id is missing from
 * the layout. Unbind nulls every field but leaves the listeners on the views.
 */
package com.dradario.patrolmanage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.activity.base.BaseToolbarActivity$$ViewBinder;

public class ReportFaultActivity$$ViewBinder<T extends ReportFaultActivity> extends BaseToolbarActivity$$ViewBinder<T> {
    static {
        fixHelper.fixfunc(new int[]{3419, 3420, 3421, 3422, 3423, 3424});
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tv_road, "field 'tvRoad' and method 'onRoadClick'");
        target.tvRoad = finder.castView(view, R.id.tv_road, "field 'tvRoad'");
        // The listener goes on the found view itself and holds the target, so clicks reach the
        // activity's method directly.
        view.setOnClickListener(new ReportFaultActivity$$ViewBinder$1(this, target));
        view = finder.findRequiredView(source, R.id.tv_fault_type, "field 'tvFaultType' and method 'onFaultTypeClick'");
        target.tvFaultType = finder.castView(view, R.id.tv_fault_type, "field 'tvFaultType'");
        view.setOnClickListener(new ReportFaultActivity$$ViewBinder$2(this, target));
        view = finder.findRequiredView(source, R.id.et_berth_number, "field 'etBerthNumber'");
        target.etBerthNumber = finder.castView(view, R.id.et_berth_number, "field 'etBerthNumber'");
        view = finder.findRequiredView(source, R.id.et_fault_description, "field 'etFaultDescription'");
        target.etFaultDescription = finder.castView(view, R.id.et_fault_description, "field 'etFaultDescription'");
        view = finder.findRequiredView(source, R.id.tv_words_count, "field 'tvWordsCount'");
        target.tvWordsCount = finder.castView(view, R.id.tv_words_count, "field 'tvWordsCount'");
        view = finder.findRequiredView(source, R.id.iv_take_photos, "field 'ivTakePhotos' and method 'onTakePhotosClick'");
        target.ivTakePhotos = finder.castView(view, R.id.iv_take_photos, "field 'ivTakePhotos'");
        view.setOnClickListener(new ReportFaultActivity$$ViewBinder$3(this, target));
        // Only the field is bound here; the click handling is added by the activity.
        view = finder.findRequiredView(source, R.id.btn_confirm_report, "field 'btnConfirmReport'");
        target.btnConfirmReport = finder.castView(view, R.id.btn_confirm_report, "field 'btnConfirmReport'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tvRoad = null;
        target.tvFaultType = null;
        target.etBerthNumber = null;
        target.etFaultDescription = null;
        target.tvWordsCount = null;
        target.ivTakePhotos = null;
        target.btnConfirmReport = null;
    }
}
