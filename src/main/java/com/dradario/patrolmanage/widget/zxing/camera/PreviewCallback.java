/*
 * Carries one preview frame from the camera's callback to the handler that
 * CameraManager.requestPreviewFrame armed it with. The message has the requested code, width and
 * height in arg1 and arg2, and the frame bytes as obj.
 */
package com.dradario.patrolmanage.widget.zxing.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * Passes one preview frame to the handler that asked for it (what, width, height, data).
 */
final class PreviewCallback implements Camera.PreviewCallback {
    private final CameraManager cameraManager;
    private Handler handler;
    private int message;

    PreviewCallback(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    synchronized void setHandler(Handler handler, int message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point resolution = cameraManager.getCameraResolution();
        Handler target;
        int what;
        synchronized (this) {
            target = handler;
            what = message;
            // Taking the handler under the lock and clearing it means each request delivers at
            // most one frame, and a frame with no armed handler is dropped.
            handler = null;
        }
        if (target != null && resolution != null && data != null) {
            target.obtainMessage(what, resolution.x, resolution.y, data).sendToTarget();
        }
    }
}
