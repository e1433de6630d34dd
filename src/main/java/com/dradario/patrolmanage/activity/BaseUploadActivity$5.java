/*
 * Completion handler for one file upload, holding the key and path the upload started with.
 */
package com.dradario.patrolmanage.activity;

import com.ali.fixHelper;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class BaseUploadActivity$5 implements UpCompletionHandler {
    final BaseUploadActivity activity;
    final String fileKey;
    final String filePath;

    static {
        fixHelper.fixfunc(new int[]{7796, 1});
    }

    BaseUploadActivity$5(BaseUploadActivity activity, String fileKey, String filePath) {
        this.activity = activity;
        this.fileKey = fileKey;
        this.filePath = filePath;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // A missing ResponseInfo counts as a failure.
        boolean ok = info != null && info.isOK();
        // Always reported first: it hides the loading dialog and, on failure, offers a retry.
        activity.onUploadComplete(ok, fileKey);
        if (ok) {
            // On success the two hooks run in this order: onUploadSuccess, then onUploadResult.
            activity.onUploadSuccess(fileKey, filePath);
            activity.onUploadResult(fileKey, filePath);
        }
    }
}
