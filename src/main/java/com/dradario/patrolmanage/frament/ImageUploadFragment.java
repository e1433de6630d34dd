/*
 * An abstract NetworkFragment whose behaviour methods are native, including reload and
 * onActivityResult, so their bodies are not written in Java. Subclasses must supply logMessage.
 * ImageUploadRunnable, PermissionFlowRunnable, the dialog listeners, QiniuUploadHandler,
 * UploadResponseCallback and UploadTask each keep a reference to an ImageUploadFragment.
 */
package com.dradario.patrolmanage.frament;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.ali.fixHelper;
import com.dradario.library.permission.j;
import com.dradario.patrolmanage.frament.base.NetworkFragment;

/**
 * 图片上传
 */

public abstract class ImageUploadFragment extends NetworkFragment {

    static {
        fixHelper.fixfunc(new int[]{5616, 5617, 5618, 5619, 5620, 5621, 5622, 5623, 5624, 5625, 5626, 5627, 5628, 5629,
                5630});
    }

    protected native void getContextOrNull();

    private Bitmap.CompressFormat compressFormat;

    private String imagePath;

    private String compressedPath;

    private String uploadKey;

    @Override
    protected native void reload();

    protected abstract void logMessage(String logMessage);

    protected native void selectFromGallery();

    protected native void startCapture();

    private native void requestStoragePermission();

    private native void requestCameraPermission();

    private native void showPermissionDialog();

    protected native void onImageSelected(Uri uri);

    private native void copyToCache(Uri uri);

    private native void uploadFile(final String token, Uri uri);

    private native byte[] readFileBytes(Uri uri);

    private native String getRealPath(Uri uri);

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * TargetApi only tells lint that this method may use API 17 calls. It adds no version check at
     * run time.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected native void onPermissionResult(j requestResult);

}
