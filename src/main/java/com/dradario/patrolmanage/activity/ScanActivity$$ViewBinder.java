/*
 * Binds the scan screen's views after the base toolbar binder. The preview surface, the scan line
 * and the light button are cast to their field types, while the container and crop views are plain
 * View fields stored as found. Unbind clears all five fields.
 */
package com.dradario.patrolmanage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.activity.base.BaseToolbarActivity$$ViewBinder;

public class ScanActivity$$ViewBinder<T extends ScanActivity> extends BaseToolbarActivity$$ViewBinder<T> {
    static {
        fixHelper.fixfunc(new int[]{1177, 1178, 1179, 1180, 1181, 1182});
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.capture_preview, "field 'scanPreview'");
        target.scanPreview = finder.castView(view, R.id.capture_preview, "field 'scanPreview'");
        view = finder.findRequiredView(source, R.id.capture_container, "field 'scanContainer'");
        // No cast is needed, since the field is declared as a plain View.
        target.scanContainer = view;
        view = finder.findRequiredView(source, R.id.capture_crop_view, "field 'scanCropView'");
        target.scanCropView = view;
        view = finder.findRequiredView(source, R.id.capture_scan_line, "field 'scanLine'");
        target.scanLine = finder.castView(view, R.id.capture_scan_line, "field 'scanLine'");
        view = finder.findRequiredView(source, R.id.iv_light, "field 'tvLight'");
        target.tvLight = finder.castView(view, R.id.iv_light, "field 'tvLight'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.scanPreview = null;
        target.scanContainer = null;
        target.scanCropView = null;
        target.scanLine = null;
        target.tvLight = null;
    }
}
