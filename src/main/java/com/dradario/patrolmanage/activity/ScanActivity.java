package com.dradario.patrolmanage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ali.fixHelper;
import com.google.zxing.g;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.activity.base.BaseToolbarActivity;
import com.dradario.patrolmanage.widget.zxing.CaptureActivity;
import com.dradario.patrolmanage.widget.zxing.CaptureCallback;

/**
 * 扫描二维码
 */
public final class ScanActivity extends BaseToolbarActivity implements View.OnClickListener, CaptureCallback{
    /**
     * Views for the camera preview, crop frame, animated scan line and light toggle.
     */
    @Bind(R.id.capture_preview) SurfaceView scanPreview;
    @Bind(R.id.capture_container) View scanContainer;
    @Bind(R.id.capture_crop_view) View scanCropView;
    @Bind(R.id.capture_scan_line) ImageView scanLine;
    @Bind(R.id.iv_light) TextView iv_light;
    CaptureActivity captureManager;
    /**
     * Instance value kept apart from the code passed to startForResult. onActivityResult's
     * parameter of the same name shadows it.
     */
    final int requestCode = 1111;

    static {
        fixHelper.fixfunc(new int[]{6699, 6700, 6701, 6702, 6703, 6704, 6705, 6706});
    }

    /**
     * request must not be null, because it is unboxed for startActivityForResult. The result
     * returns to the caller under this code.
     */
    public static void startForResult(Activity activity, Integer request){
        Intent intent = new Intent();
        intent.setClass(activity, ScanActivity.class);
        activity.startActivityForResult(intent, request);
    }

    @Override protected native Integer getTitleResId();

    @Override
    protected native void setupToolbar();

    @Override
    public native void onClick(View v);

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent intent);

    /**
     * onResume and onPause run as a pair for each time the screen is in front.
     */
    @Override
    public native void onResume();

    @Override
    public native void onPause();

    /**
     * CaptureCallback results: a decoding error, or a decoded result together with its bundle.
     */
    @Override
    public native void onScanError(Exception e);
    @Override
    public native void onDecoded(g rawResult, Bundle bundle);
}
