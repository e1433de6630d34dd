/*
 * Screen that decodes a code with the camera and returns its text to the caller under
 * EXTRA_RESULT. The CaptureActivity helper is built on the first resume that has camera
 * permission, then resumed and paused along with the screen, while a scan line animates over the
 * preview. Permission is requested once from initScreenData, and while it is missing onResume
 * skips the camera. The light button toggles the torch through the helper's CameraManager.
 */
package com.dradario.patrolmanage.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ali.fixHelper;
import com.google.zxing.Result;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.activity.base.BaseToolbarActivity;
import com.dradario.patrolmanage.widget.zxing.CaptureActivity;
import com.dradario.patrolmanage.widget.zxing.CaptureCallback;
import com.dradario.patrolmanage.widget.zxing.camera.CameraManager;

/**
 * 扫描二维码
 */
public final class ScanActivity extends BaseToolbarActivity implements View.OnClickListener, CaptureCallback{
    @Bind(R.id.capture_preview) SurfaceView scanPreview;
    @Bind(R.id.capture_container) View scanContainer;
    @Bind(R.id.capture_crop_view) View scanCropView;
    @Bind(R.id.capture_scan_line) ImageView scanLine;
    @Bind(R.id.iv_light) TextView tvLight;
    /**
     * Created on the first resume with permission and reused after that; null until then.
     */
    CaptureActivity captureManager;
    final int requestCode = 1111;

    /** Extra of the result intent that holds the decoded text. */
    public static final String EXTRA_RESULT = "result";
    static final int REQUEST_CAMERA_PERMISSION = 1;

    static {
        fixHelper.fixfunc(new int[]{6699, 6700, 6701, 6702, 6703, 6704, 6705, 6706});
    }

    /**
     * The caller's request code comes back with the decoded text.
     */
    public static void startForResult(Activity activity, Integer request){
        Intent intent = new Intent();
        intent.setClass(activity, ScanActivity.class);
        activity.startActivityForResult(intent, request);
    }

    @Override protected Integer getTitleRes() {
        return R.string.scan_title;
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        // The listener is set here, after the base toolbar setup.
        tvLight.setOnClickListener(this);
    }

    /**
     * The light button switches the torch on or off.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.iv_light || captureManager == null) {
            return;
        }
        CameraManager cameraManager = captureManager.getCameraManager();
        // A missing manager or a refused toggle shows the no-light message and leaves the label
        // unchanged.
        if (cameraManager == null || !cameraManager.setTorch(!cameraManager.isTorchOn())) {
            showToast(R.string.scan_no_light);
            return;
        }
        // The label names the action the next tap takes: off while lit, on while dark.
        tvLight.setText(cameraManager.isTorchOn() ? R.string.scan_light_off : R.string.scan_light_on);
    }

    /**
     * The camera is asked for once, when the screen opens.
     */
    @Override
    protected void initScreenData() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION);
        }
    }

    /**
     * Refused, the camera can't be opened; granted, the preview starts when the screen is back in
     * front.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION
                && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            showToast(R.string.scan_camera_error);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Without permission nothing starts, which is why onPause checks for a null helper.
            return;
        }
        if (captureManager == null) {
            // Built once with this screen as the callback; later resumes reuse it.
            captureManager = new CaptureActivity(this, scanPreview, scanContainer, scanCropView, this);
        }
        captureManager.onResume();
        // Moves the line from the top of its parent down to 90% of its height, each pass taking
        // 3000 ms and restarting from the top without end.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);
    }

    @Override
    public void onPause() {
        if (captureManager != null) {
            captureManager.onPause();
        }
        // Stops the endless animation while the screen is hidden; onResume starts a new one.
        scanLine.clearAnimation();
        super.onPause();
    }

    @Override
    public void onScanError(Exception e) {
        // A camera error only shows a message, and the screen stays open.
        showToast(R.string.scan_camera_error);
    }
    /**
     * The decoded text goes back to the caller and the screen closes.
     */
    @Override
    public void onDecoded(Result rawResult, Bundle bundle) {
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, rawResult.getText());
        setResult(RESULT_OK, data);
        // Closing right away returns the result to the caller and stops the helper through
        // onPause.
        finish();
    }
}
