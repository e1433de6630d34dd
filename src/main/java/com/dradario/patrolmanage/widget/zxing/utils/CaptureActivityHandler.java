/*
 * Runs a scan session on the main thread: the constructor starts a decode thread and the camera
 * preview, then asks for one preview frame at a time to be sent to that thread. Results come back
 * as messages: a failure requests the next frame, and a success goes to the activity. quit stops
 * the camera and the thread.
 */
package com.dradario.patrolmanage.widget.zxing.utils;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;
import com.google.zxing.Result;
import com.dradario.patrolmanage.widget.zxing.CaptureActivity;
import com.dradario.patrolmanage.widget.zxing.camera.CameraManager;
import com.dradario.patrolmanage.widget.zxing.decode.DecodeThread;

public class CaptureActivityHandler extends Handler {
	final CaptureActivity activity;
	final DecodeThread decodeThread;
	final CameraManager cameraManager;
	State state;

	// Binds the native method implementations.
	static {
		fixHelper.fixfunc(new int[]{7025, 7026, 7027});
	}

	enum State {
		PREVIEW, SUCCESS, DONE
	}

	public CaptureActivityHandler(CaptureActivity activity,
			CameraManager cameraManager, int decodeMode) {
		this.activity = activity;
		this.decodeThread = new DecodeThread(activity, decodeMode);
		this.decodeThread.start();
		// State is set to SUCCESS before restartPreviewAndDecode so that its guard lets the first
		// frame request through.
		state = State.SUCCESS;
		this.cameraManager = cameraManager;
		cameraManager.startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case DecodeThread.RESTART_PREVIEW:
				restartPreviewAndDecode();
				break;
			case DecodeThread.DECODE_SUCCEEDED:
				state = State.SUCCESS;
				activity.handleDecode((Result) message.obj, message.getData());
				break;
			case DecodeThread.DECODE_FAILED:
				// no code in that frame: decode the next one
				state = State.PREVIEW;
				cameraManager.requestPreviewFrame(decodeThread.getHandler(), DecodeThread.DECODE);
				break;
			default:
				break;
		}
	}

	public void quit() {
		state = State.DONE;
		cameraManager.stopPreview();
		Message.obtain(decodeThread.getHandler(), DecodeThread.QUIT).sendToTarget();
		try {
			// Waits at most 500 ms for the decode thread to end, then drops queued result messages
			// so that none are handled after quitting.
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		removeMessages(DecodeThread.DECODE_SUCCEEDED);
		removeMessages(DecodeThread.DECODE_FAILED);
	}

	void restartPreviewAndDecode() {
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			cameraManager.requestPreviewFrame(decodeThread.getHandler(), DecodeThread.DECODE);
		}
	}

}
