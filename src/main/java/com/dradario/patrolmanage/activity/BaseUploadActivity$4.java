package com.dradario.patrolmanage.activity;

import android.graphics.Bitmap;
import android.net.Uri;

import com.ali.fixHelper;
import com.dradario.patrolmanage.manage.util.BitmapUtil;

import java.io.File;

/**
 * Runnable carrying one file path, which is fixed when the task is created.
 */
class BaseUploadActivity$4 implements Runnable {
    final BaseUploadActivity activity;
    final String filePath;
    /** The compressed copy of the file, set by run() before the next step is posted. */
    String compressedPath;

    static {
        fixHelper.fixfunc(new int[]{7838, 1});
    }

    BaseUploadActivity$4(BaseUploadActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        String fileKey = null;
        try {
            File dir = new File(activity.getCacheDir(), "compressed");
            File compressed = BitmapUtil.saveCompressedImage(activity, Uri.fromFile(new File(filePath)),
                    BaseUploadActivity.MAX_IMAGE_SIDE, BaseUploadActivity.MAX_IMAGE_SIDE,
                    Bitmap.CompressFormat.JPEG, BaseUploadActivity.IMAGE_QUALITY, dir.getAbsolutePath());
            if (compressed.length() > 0) {
                compressedPath = compressed.getAbsolutePath();
                fileKey = BaseUploadActivity.buildKey(activity, compressedPath);
            }
        } catch (RuntimeException e) {
            // Not an image the decoder can read: fileKey stays null and the upload fails.
            fileKey = null;
        }
        activity.runOnUiThread(new BaseUploadActivity$4$1(this, fileKey));
    }
}
