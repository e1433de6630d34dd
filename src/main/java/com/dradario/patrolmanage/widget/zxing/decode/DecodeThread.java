/*
 * Owns the thread, with its own looper, on which DecodeHandler decodes frames. The constructor
 * turns a decode mode into ZXing hints, and run() prepares the looper, creates the handler and
 * opens a latch. getHandler() blocks on that latch, so the capture side can take the handler right
 * after start() without a race.
 */
package com.dradario.patrolmanage.widget.zxing.decode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.dradario.patrolmanage.widget.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Thread with its own looper on which preview frames are decoded ({@link DecodeHandler}).
 */
public class DecodeThread extends Thread {
    /**
     * The modes are bit flags: 1 adds the 1D barcode formats, 2 adds QR codes, and 3 would add
     * both.
     */
    public static final int BARCODE_MODE = 1;
    public static final int QRCODE_MODE = 2;

    /** Message codes between the capture handler and the decode handler. */
    public static final int DECODE = 1;
    public static final int QUIT = 2;
    public static final int DECODE_SUCCEEDED = 3;
    public static final int DECODE_FAILED = 4;
    public static final int RESTART_PREVIEW = 5;

    private final CaptureActivity activity;
    private final Map<DecodeHintType, Object> hints;
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(CaptureActivity activity, int decodeMode) {
        super("DecodeThread");
        this.activity = activity;
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.UPC_E);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.ITF);
        }
        if ((decodeMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    /**
     * Waits until the thread has its looper and handler.
     */
    public Handler getHandler() {
        try {
            // The latch is opened in run(), so this blocks until the thread has been started and
            // has built its handler.
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            // The interrupt flag is restored, and the handler may then still be null.
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        // A Handler binds to the looper of the thread that creates it, so the looper has to be
        // prepared first, on this thread.
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
