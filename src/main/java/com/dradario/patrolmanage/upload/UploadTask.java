package com.dradario.patrolmanage.upload;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * One upload of {@link UploadService}: puts every file of an {@link UploadParam} into the upload store
 * with the service's UploadManager and token (key: the param's upload path, the file's index and name), reports
 * progress and the result through LocalBroadcastManager ({@link UploadCmd}), and ends with
 * {@link UploadService#finishTask(String)}.
 * <p>
 * A screen makes one with {@link #UploadTask(UploadManager)} instead and sends one file at a time with
 * {@link #upload(byte[], String, String, UpCompletionHandler)}; {@link #cancel()} drops the file on its way.
 */
public class UploadTask implements Runnable {

    private UploadService service;
    private UploadParam param;

    public UploadTask(UploadService service, UploadParam param) {
        this.service = service;
        this.param = param;
    }

    // ---- a screen's upload -------------------------------------------------------------------

    private UploadManager uploadManager;
    /**
     * Set by {@link #cancel()}; the SDK asks it while it sends, and the completion of a cancelled
     * upload is not passed on.
     */
    private volatile boolean cancelled;

    public UploadTask(UploadManager uploadManager) {
        this.uploadManager = uploadManager;
    }

    /**
     * Sends data under key with an upload token; handler hears the end on the main thread unless
     * the upload was cancelled meanwhile.
     */
    public void upload(byte[] data, String key, String token, final UpCompletionHandler handler) {
        cancelled = false;
        UploadOptions options = new UploadOptions(null, null, false, null, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return cancelled;
            }
        });
        uploadManager.put(data, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String fkey, ResponseInfo info, JSONObject response) {
                if (!cancelled) {
                    handler.complete(fkey, info, response);
                }
            }
        }, options);
    }

    public void cancel() {
        cancelled = true;
    }

    // ---- the service's upload ----------------------------------------------------------------

    @Override
    public void run() {
        if (service == null) {
            return;
        }
        final int count = param.filePaths.size();
        ArrayList<String> keys = new ArrayList<String>();
        String error = null;
        for (int i = 0; i < count && error == null; i++) {
            final int done = i;
            File file = new File(param.filePaths.get(i));
            String key = param.uploadPath + i + "_" + file.getName();
            // No cancellation: the service stops itself (and interrupts its pool) while another task
            // may still be sending; that upload finishes and reports as usual.
            UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
                @Override
                public void progress(String key, double percent) {
                    broadcastProgress((done + (float) percent) / count);
                }
            }, null);
            ResponseInfo info = service.getUploadManager().syncPut(file, key, service.getUploadToken(), options);
            if (info.isOK()) {
                keys.add(key);
                broadcastProgress((float) (i + 1) / count);
            } else {
                error = info.error != null ? info.error : "status " + info.statusCode;
            }
        }
        Intent result;
        if (error == null) {
            result = newIntent(UploadCmd.ACTION_UPLOAD_SUCCESS).putStringArrayListExtra(UploadCmd.EXTRA_KEYS, keys);
        } else {
            result = newIntent(UploadCmd.ACTION_UPLOAD_FAILED).putExtra(UploadCmd.EXTRA_ERROR, error);
        }
        LocalBroadcastManager.getInstance(service).sendBroadcast(result);
        service.finishTask(param.getName());
    }

    private void broadcastProgress(float progress) {
        LocalBroadcastManager.getInstance(service).sendBroadcast(
                newIntent(UploadCmd.ACTION_UPLOAD_PROGRESS).putExtra(UploadCmd.EXTRA_PROGRESS, progress));
    }

    private Intent newIntent(String action) {
        return new Intent(action).putExtra(UploadCmd.UPLOAD_URI, param);
    }
}
