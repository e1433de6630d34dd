/*
 * Wraps android.hardware.Camera for the scan screen. openDriver picks a preview size and a display
 * orientation and records them for the crop and the decoder. startPreview and stopPreview track
 * whether frames flow, and each requestPreviewFrame arms a one-shot callback that delivers a
 * single frame to a Handler through PreviewCallback. Every public method synchronizes on the
 * manager, because the main thread, the camera's callback and the decode thread all call it.
 */
package com.dradario.patrolmanage.widget.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * Drives the back camera through android.hardware.Camera: opens it on a preview surface, starts
 * and stops the preview, hands single preview frames to a decoder and switches the torch.
 */
public class CameraManager {
    /** Preview sizes above this many pixels only slow decoding down. */
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

    private final Context context;
    private final PreviewCallback previewCallback;
    private Camera camera;
    private Point cameraResolution;
    private int displayOrientation;
    private boolean previewing;
    private boolean torchOn;

    public CameraManager(Context context) {
        this.context = context;
        this.previewCallback = new PreviewCallback(this);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            // Camera.open() opens the first back-facing camera and returns null on a device
            // without one.
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("No camera to open");
            }
            camera = theCamera;
        }
        // An already open camera is only pointed at the new surface and configured again.
        theCamera.setPreviewDisplay(holder);
        Camera.Parameters parameters = theCamera.getParameters();
        // If no supported size fits under the limit, the camera keeps its default preview size.
        Camera.Size best = choosePreviewSize(parameters.getSupportedPreviewSizes());
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
            theCamera.setParameters(parameters);
        }
        // The size is read back from the camera rather than taken from the choice, so the recorded
        // resolution is what frames really have.
        Camera.Size size = theCamera.getParameters().getPreviewSize();
        // The resolution is in the sensor's landscape orientation, width by height.
        cameraResolution = new Point(size.width, size.height);
        displayOrientation = computeDisplayOrientation();
        theCamera.setDisplayOrientation(displayOrientation);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // The preview is stopped before the camera is released so that its callback state is
            // cleared first.
            stopPreview();
            camera.release();
            camera = null;
        }
        // A released camera has no torch on, so the flag is reset even when no camera was open.
        torchOn = false;
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Dropping the one-shot callback and its handler means that a frame arriving during
            // the stop reaches no one.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * Asks for the next preview frame; it reaches the handler as a message of this code with
     * width, height and the NV21 bytes.
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            // One-shot callbacks fire once, so the decode loop must call this again for every
            // frame it wants.
            previewCallback.setHandler(handler, message);
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * Switches the torch; false when there is no camera or it has no torch.
     */
    public synchronized boolean setTorch(boolean on) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // Checking the supported modes avoids setting a mode the camera would reject. A camera
        // without a flash reports null here.
        if (modes == null || !modes.contains(mode)) {
            return false;
        }
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
        // The flag changes only after the camera accepted the mode.
        torchOn = on;
        return true;
    }

    public synchronized boolean isTorchOn() {
        return torchOn;
    }

    public synchronized Point getCameraResolution() {
        return cameraResolution;
    }

    public synchronized int getDisplayOrientation() {
        return displayOrientation;
    }

    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            int pixels = size.width * size.height;
            // Keeps the largest size that fits, with the first one winning ties. For example, from
            // 1280x720, 1920x1080 and 2560x1440 this keeps 1920x1080.
            if (pixels <= MAX_PREVIEW_PIXELS && (best == null || pixels > best.width * best.height)) {
                best = size;
            }
        }
        return best;
    }

    /**
     * Turns the back camera's sensor orientation into the display orientation of this screen.
     */
    private int computeDisplayOrientation() {
        // If no back camera is listed, a sensor mounted at 90 degrees is assumed.
        int sensor = 90;
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                sensor = info.orientation;
                break;
            }
        }
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        switch (manager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        // Subtracts the screen rotation from the sensor angle, with +360 keeping the result
        // non-negative. A sensor at 90 on a portrait screen (rotation 0) gives 90. On ROTATION_90
        // it gives 0, and on ROTATION_180 it gives (90 - 180 + 360) % 360 = 270.
        return (sensor - degrees + 360) % 360;
    }
}
