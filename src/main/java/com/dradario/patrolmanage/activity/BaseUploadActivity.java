package com.dradario.patrolmanage.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ali.fixHelper;
import com.qiniu.android.storage.UploadManager;
import com.dradario.patrolmanage.activity.base.BaseToolbarActivity;
import com.dradario.patrolmanage.upload.UploadTask;
import com.dradario.patrolmanage.upload.UploadCallback;
import com.dradario.patrolmanage.response.Result;
import com.dradario.patrolmanage.response.base.BaseResp;

import retrofit2.Response;

/**
 * Base class for upload screens. Subclasses only have to supply onUploadResult, besides the
 * toolbar base requirements.
 */
public abstract class BaseUploadActivity extends BaseToolbarActivity implements UploadCallback {
    private UploadManager uploadManager;
    private UploadTask uploadTask;
    /**
     * This is protected so that subclasses can read the current upload key.
     */
    protected String key;

    static {
        fixHelper.fixfunc(new int[]{5281, 5282, 5283, 5284, 5285, 5286, 5287, 5288, 5289, 5290, 5291, 5292, 5293, 5294,
                5295, 5296, 5297});
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onApiResult(int urlId, Result data, Response<? extends BaseResp> response);

    protected native void showPickDialog();

    protected native void takePhoto();

    protected native void pickPhoto();

    private native UploadTask getUploadTask();


    /**
     * The key and path arrive as a pair, and the same pair is later captured in the completion
     * handler.
     */
    protected native void upload(String key, String path);

    private native void notifyUploadResult(String key, String token);

    /**
     * The one abstract hook. Each subclass decides what to do with the key and path it receives.
     */
    protected abstract void onUploadResult(String key, String path);

    private native void cancelUpload(String key);

    @Override
    public native void onSaveInstanceState(Bundle outState);

    @Override
    public native void onConfigurationChanged(Configuration newConfig);

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onUploadComplete(boolean isOK, String fkey);

    /**
     * 弹出加载中dialog
     */
    protected native void showLoading();

    private native String buildKey(String path);

    private native byte[] readFileBytes(String path);

    @Override
    protected native void onDestroy();
}
