/*
 * Binds one report row's views into its holder: three texts for time, berth and plate, three photo
 * views, the upload progress bar, and the retry button with the layout around it. Each view is
 * looked up by id in the row's view with findRequiredView, which throws at bind time if the row
 * layout lacks any of these ids. Unbind sets each field back to null. Unlike the activity binders,
 * this one has no base binder to call first, because the holder is not a toolbar activity.
 */
package com.dradario.patrolmanage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

public class EmergencyReportActivity$ReportHolder$$ViewBinder<T extends EmergencyReportActivity.ReportHolder> implements ButterKnife.ViewBinder<T> {
    static {
        fixHelper.fixfunc(new int[]{2977, 2978, 2979, 2980});
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_report_time, "field 'tvReportTime'");
        target.tvReportTime = finder.castView(view, R.id.tv_report_time, "field 'tvReportTime'");
        view = finder.findRequiredView(source, R.id.tv_berth_no, "field 'tvBerthNo'");
        target.tvBerthNo = finder.castView(view, R.id.tv_berth_no, "field 'tvBerthNo'");
        view = finder.findRequiredView(source, R.id.tv_license_plate, "field 'tvLicensePlate'");
        target.tvLicensePlate = finder.castView(view, R.id.tv_license_plate, "field 'tvLicensePlate'");
        view = finder.findRequiredView(source, R.id.iv_license_plate_photos, "field 'ivPlatePhotos'");
        target.ivPlatePhotos = finder.castView(view, R.id.iv_license_plate_photos, "field 'ivPlatePhotos'");
        view = finder.findRequiredView(source, R.id.iv_window_photos, "field 'ivWindowPhotos'");
        target.ivWindowPhotos = finder.castView(view, R.id.iv_window_photos, "field 'ivWindowPhotos'");
        view = finder.findRequiredView(source, R.id.iv_berth_photos, "field 'ivBerthPhotos'");
        target.ivBerthPhotos = finder.castView(view, R.id.iv_berth_photos, "field 'ivBerthPhotos'");
        view = finder.findRequiredView(source, R.id.upload_progress_bar, "field 'pbUpload'");
        target.pbUpload = finder.castView(view, R.id.upload_progress_bar, "field 'pbUpload'");
        // The retry button and its layout are bound separately: the adapter shows or hides the
        // layout and puts the tag and click listener on the button.
        view = finder.findRequiredView(source, R.id.btn_upload_again, "field 'btnUploadAgain'");
        target.btnUploadAgain = finder.castView(view, R.id.btn_upload_again, "field 'btnUploadAgain'");
        view = finder.findRequiredView(source, R.id.ll_upload_again, "field 'llUploadAgain'");
        target.llUploadAgain = finder.castView(view, R.id.ll_upload_again, "field 'llUploadAgain'");
    }

    @Override
    public void unbind(T target) {
        // Nulling drops the holder's references to the row views.
        target.tvReportTime = null;
        target.tvBerthNo = null;
        target.tvLicensePlate = null;
        target.ivPlatePhotos = null;
        target.ivWindowPhotos = null;
        target.ivBerthPhotos = null;
        target.pbUpload = null;
        target.btnUploadAgain = null;
        target.llUploadAgain = null;
    }
}
