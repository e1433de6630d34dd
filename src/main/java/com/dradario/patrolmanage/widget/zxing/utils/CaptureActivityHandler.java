package com.dradario.patrolmanage.widget.zxing.utils;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;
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
		// Every handler creates and starts its own decode thread.
		this.decodeThread = new DecodeThread(activity, decodeMode);
		this.decodeThread.start();
		// State begins as SUCCESS, not PREVIEW. The decode thread is running and preview is
		// started before the first restartPreviewAndDecode call.
		state = State.SUCCESS;
		this.cameraManager = cameraManager;
		cameraManager.startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public native void handleMessage(Message message);

	public native void quit();

	native void restartPreviewAndDecode();

}
