/*
 * Tests the scan screen under Robolectric with a shadow camera. Setup grants the camera permission
 * and builds the activity, then fires surfaceCreated on the preview's fake holder so the capture
 * manager opens the camera. It then reads that camera and its preview size by reflection. The
 * tests push hand-built NV21 frames through the one-shot preview callback and check the result the
 * activity finishes with. Others toggle the torch, and check that the camera stays closed until
 * the permission is granted.
 */
package com.dradario.patrolmanage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.StubServerRule;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Scanning: camera preview frames (NV21) are decoded and the text goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    /**
     * Rebuilt for every test by openCamera.
     */
    private ScanActivity screen;
    /**
     * Taken from the camera manager's private "camera" field, so tests can drive its shadow.
     */
    private Camera camera;
    /**
     * The preview size; every frame built here has exactly these dimensions.
     */
    private Camera.Size size;

    @Before
    public void openCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen = Robolectric.buildActivity(ScanActivity.class).setup().get();
        createSurface(screen);
        // Reflection by field name; it only works after createSurface has opened the camera.
        camera = ReflectionHelpers.getField(screen.captureManager.getCameraManager(), "camera");
        size = camera.getParameters().getPreviewSize();
    }

    @Test
    public void qrCodeFrameReturnsItsText() throws Exception {
        shadowOf(camera).invokePreviewCallback(qrFrame("http://192.0.2.7:8080/"));

        // Decoding finishes by finishing the screen, so the test polls for that.
        StubServerRule.idleUntil(() -> screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("http://192.0.2.7:8080/",
                shadowOf(screen).getResultIntent().getStringExtra(ScanActivity.EXTRA_RESULT));
    }

    @Test
    public void blankFrameReturnsNothingAndScanningGoesOn() throws Exception {
        // An NV21 frame is a full-size luma plane plus half as many bytes of chroma; at 640 by 480
        // that is 307200 + 153600 = 460800 bytes.
        byte[] blank = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(blank, (byte) 0xff);
        shadowOf(camera).invokePreviewCallback(blank);
        // Clears the callback, so the check below passes only once the screen sets a new one.
        camera.setOneShotPreviewCallback(null);

        // the decoder asks for the next frame
        StubServerRule.idleUntil(() -> ReflectionHelpers.getField(shadowOf(camera), "previewCallback") != null);
        assertFalse(screen.isFinishing());
        // A frame with no code sets no result, so the default cancelled code stays.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

        shadowOf(camera).invokePreviewCallback(qrFrame("next"));
        StubServerRule.idleUntil(() -> screen.isFinishing());
        assertEquals("next", shadowOf(screen).getResultIntent().getStringExtra(ScanActivity.EXTRA_RESULT));
    }

    @Test
    public void lightButtonTogglesTheTorch() {
        Camera.Parameters parameters = camera.getParameters();
        // The shadow parameters list torch and off as supported, so the screen has a torch mode to
        // switch to.
        shadowOf(parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);

        screen.tvLight.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        screen.tvLight.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
    }

    @Test
    public void theCameraOpensOnlyOnceItsPermissionIsGranted() {
        // Overrides the grant made in openCamera for this test's second screen.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).setup();
        ScanActivity asking = controller.get();
        // While the permission is still being asked for, no capture manager exists.
        assertNull(asking.captureManager);

        // Pausing and resuming around the answer mirrors the system permission dialog covering the
        // screen.
        controller.pause();
        StubServerRule.answerPermission(asking, Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);
        controller.resume();
        // A refusal shows the camera error toast and opens nothing.
        assertEquals(asking.getString(R.string.scan_camera_error), ShadowToast.getTextOfLatestToast());
        assertNull(asking.captureManager);

        // opened again, the screen asks again: granted, the preview starts
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(ScanActivity.class).setup();
        asking = controller.get();
        controller.pause();
        StubServerRule.answerPermission(asking, Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
        controller.resume();
        // The surface comes only after the grant, and only then does the camera open.
        createSurface(asking);
        assertTrue(asking.captureManager.getCameraManager().isOpen());
    }

    private static void createSurface(ScanActivity scan) {
        // The callbacks are copied, so a callback that changes the holder's list does not disturb
        // the loop.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(scan.scanPreview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }

    /** An NV21 frame of the preview size: white, with a QR code in the middle. */
    private byte[] qrFrame(String text) throws Exception {
        // QRCodeWriter scales the code, quiet zone included, to the requested 200 by 200 modules.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 0xff);
        // Every chroma byte is 0x80, the neutral value, so the frame has no color.
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 0x80);
        // Centres the code; with a 640-wide preview, left is (640 - 200) / 2 = 220. This needs a
        // preview at least 200 by 200.
        int left = (size.width - matrix.getWidth()) / 2;
        int top = (size.height - matrix.getHeight()) / 2;
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    // Dark modules become luma 0 at row top + y, column left + x, against the
                    // white background.
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return frame;
    }
}
