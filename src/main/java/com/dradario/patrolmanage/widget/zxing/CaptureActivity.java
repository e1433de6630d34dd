/*
 * Runs the camera side of a scan screen that hands its views and a callback to this class. It
 * waits for the preview surface, opens a fresh CameraManager on it, and derives the crop rectangle
 * that the decode thread reads. It then creates the CaptureActivityHandler, which uses this
 * class's getters, while decoded results come back through handleDecode to the CaptureCallback.
 * onResume() and onPause() must bracket each visible period, because pausing closes the camera and
 * drops the handler.
 */
package com.dradario.patrolmanage.widget.zxing;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.Result;
import com.dradario.patrolmanage.widget.zxing.camera.CameraManager;
import com.dradario.patrolmanage.widget.zxing.decode.DecodeThread;
import com.dradario.patrolmanage.widget.zxing.utils.CaptureActivityHandler;

/**
 * Capture manager of a scanning screen (not an Activity itself): opens the camera on the preview
 * surface, runs the decoding loop through {@link CaptureActivityHandler} and hands results to the
 * {@link CaptureCallback}. The screen calls {@link #onResume()} and {@link #onPause()}.
 */
public class CaptureActivity implements SurfaceHolder.Callback {
    private final Activity activity;
    private final SurfaceView preview;
    private final View container;
    private final View cropView;
    private final CaptureCallback callback;

    /**
     * The camera manager, handler and crop rectangle are volatile because DecodeHandler reads them
     * from the decode thread through the getters.
     */
    private volatile CameraManager cameraManager;
    private volatile CaptureActivityHandler handler;
    /**
     * Tracks whether the preview surface currently exists. It is set in surfaceCreated and cleared
     * in surfaceDestroyed.
     */
    private boolean hasSurface;
    /** Part of the (display-oriented) preview frame that is decoded; null for the whole frame. */
    private volatile Rect cropRect;

    public CaptureActivity(Activity activity, SurfaceView preview, View container, View cropView,
            CaptureCallback callback) {
        this.activity = activity;
        this.preview = preview;
        this.container = container;
        this.cropView = cropView;
        this.callback = callback;
    }

    public void onResume() {
        // A new manager is made on every resume because onPause() releases the camera, and the
        // handler is recreated by initCamera.
        cameraManager = new CameraManager(activity);
        handler = null;
        if (hasSurface) {
            initCamera(preview.getHolder());
        } else {
            // With no surface yet, the camera opens later in surfaceCreated.
            preview.getHolder().addCallback(this);
        }
    }

    public void onPause() {
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }
        // The callback stays registered while the surface exists so that surfaceDestroyed can
        // still clear hasSurface. Otherwise it is removed so that a stale surfaceCreated cannot
        // open the camera.
        if (!hasSurface) {
            preview.getHolder().removeCallback(this);
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Rect getCropRect() {
        return cropRect;
    }

    /**
     * Called on the main thread with a decoded code.
     */
    public void handleDecode(Result rawResult, Bundle bundle) {
        callback.onDecoded(rawResult, bundle);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void initCamera(SurfaceHolder holder) {
        // Guards against a second open when both onResume and surfaceCreated reach this method.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(holder);
            // The crop depends on the preview resolution and orientation, which are known only
            // after openDriver.
            cropRect = computeCropRect();
            if (handler == null) {
                handler = new CaptureActivityHandler(this, cameraManager, DecodeThread.QRCODE_MODE);
            }
        } catch (Exception e) {
            // Any failure while opening leaves the camera released, and the screen hears about it
            // through onScanError.
            cameraManager.closeDriver();
            callback.onScanError(e);
        }
    }

    /**
     * Maps the crop view's place inside the container onto the preview frame as the user sees it.
     */
    private Rect computeCropRect() {
        Point resolution = cameraManager.getCameraResolution();
        int containerWidth = container.getWidth();
        int containerHeight = container.getHeight();
        // Before layout, or without a resolution, the crop is null and the whole frame is decoded.
        if (resolution == null || containerWidth == 0 || containerHeight == 0 || cropView.getWidth() == 0) {
            return null;
        }
        // At 90 or 270 degrees the decoder turns frames upright, so the frame's width and height
        // swap to match the screen.
        boolean rotated = cameraManager.getDisplayOrientation() % 180 != 0;
        int frameWidth = rotated ? resolution.y : resolution.x;
        int frameHeight = rotated ? resolution.x : resolution.y;
        int[] containerAt = new int[2];
        int[] cropAt = new int[2];
        container.getLocationInWindow(containerAt);
        cropView.getLocationInWindow(cropAt);
        // Scales view pixels to frame pixels, multiplying before the integer division. For
        // example, a 1280x720 preview rotated gives a 720x1280 frame. In a 1080x1920 container, a
        // 600x600 crop at (240, 660) becomes Rect(160, 440, 560, 840).
        int left = (cropAt[0] - containerAt[0]) * frameWidth / containerWidth;
        int top = (cropAt[1] - containerAt[1]) * frameHeight / containerHeight;
        int width = cropView.getWidth() * frameWidth / containerWidth;
        int height = cropView.getHeight() * frameHeight / containerHeight;
        Rect rect = new Rect(left, top, left + width, top + height);
        // intersect clips the rectangle to the frame in place. A crop lying wholly outside the
        // frame falls back to the whole frame.
        if (!rect.intersect(0, 0, frameWidth, frameHeight)) {
            return null;
        }
        return rect;
    }
}
