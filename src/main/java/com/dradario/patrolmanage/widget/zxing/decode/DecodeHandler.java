/*
 * Handles DECODE and QUIT messages on the decode thread's looper. For DECODE it turns a preview
 * frame's luminance upright, cuts it to the crop rectangle from CaptureActivity, and runs a
 * MultiFormatReader set with the thread's hints. The outcome goes back to the capture activity's
 * current handler as DECODE_SUCCEEDED with the Result, or as DECODE_FAILED.
 */
package com.dradario.patrolmanage.widget.zxing.decode;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.dradario.patrolmanage.widget.zxing.CaptureActivity;

import java.util.Map;

/**
 * Decodes preview frames on the decode thread and reports success (with the result) or failure
 * to the capture handler.
 */
final class DecodeHandler extends Handler {
    private final CaptureActivity activity;
    private final MultiFormatReader multiFormatReader;
    private boolean running = true;

    DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        this.activity = activity;
        this.multiFormatReader = new MultiFormatReader();
        this.multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        // After QUIT, frames still queued are ignored.
        if (!running) {
            return;
        }
        switch (message.what) {
            case DecodeThread.DECODE:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case DecodeThread.QUIT:
                running = false;
                // Quitting the looper ends Looper.loop() in DecodeThread.run, which ends the
                // thread.
                Looper.myLooper().quit();
                break;
            default:
                break;
        }
    }

    /**
     * Decodes the luminance (Y) plane of an NV21 frame, turned to the display orientation and cut
     * to the crop rectangle.
     */
    private void decode(byte[] data, int width, int height) {
        byte[] frame = data;
        int frameWidth = width;
        int frameHeight = height;
        // Copies only the Y plane (width * height bytes), turned 90 degrees clockwise: source (x,
        // y) lands at row x, column height - 1 - y. In a 4x2 frame, pixel (0, 0) goes to index 1,
        // the top-right of the new 2x4 frame.
        if (activity.getCameraManager().getDisplayOrientation() % 180 != 0) {
            frame = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    frame[x * height + height - y - 1] = data[x + y * width];
                }
            }
            frameWidth = height;
            frameHeight = width;
        }
        Rect rect = activity.getCropRect();
        // Without a crop rectangle (before layout, or not overlapping the frame), the whole frame
        // is decoded.
        if (rect == null) {
            rect = new Rect(0, 0, frameWidth, frameHeight);
        }
        Result rawResult = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, frameWidth, frameHeight,
                    rect.left, rect.top, rect.width(), rect.height(), false);
            // decodeWithState reuses the hints that were set once in the constructor, rather than
            // setting them for each frame.
            rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // no code in this frame: the capture handler asks for the next one
        } finally {
            // Resetting clears the reader's state from this frame so that the next frame starts
            // fresh, whether or not a code was found.
            multiFormatReader.reset();
        }

        Handler handler = activity.getHandler();
        // A null handler means the screen has paused, and the result is dropped.
        if (handler == null) {
            return;
        }
        if (rawResult != null) {
            Message message = Message.obtain(handler, DecodeThread.DECODE_SUCCEEDED, rawResult);
            Bundle bundle = new Bundle();
            // The bundle carries the format's enum name under the key "format".
            bundle.putString("format", rawResult.getBarcodeFormat().toString());
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message.obtain(handler, DecodeThread.DECODE_FAILED).sendToTarget();
        }
    }
}
