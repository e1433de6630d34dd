package com.dradario.patrolmanage.upload;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

/**
 * Uploads to the upload store with the Qiniu SDK.
 * <p>
 * A screen makes one with {@link #UploadTask(UploadManager)} and sends one file at a time with
 * {@link #upload(byte[], String, String, UpCompletionHandler)}; {@link #cancel()} drops the file on
 * its way. {@link UploadService} runs one as a Runnable per queued {@link UploadParam}.
 */
public class UploadTask implements Runnable, UpCancellationSignal {

    private UploadManager uploadManager;

    /**
     * Set by {@link #cancel()}; the SDK asks {@link #isCancelled()} while it sends, and the
     * completion of a cancelled upload is not passed on.
     */
    private volatile boolean cancelled;

    public UploadTask(UploadManager uploadManager) {
        this.uploadManager = uploadManager;
    }

    /**
     * Sends data under key with an upload token; handler hears the end on the main thread
     * unless the upload was cancelled meanwhile.
     */
    public void upload(byte[] data, final String key, String token, final UpCompletionHandler handler) {
        cancelled = false;
        UploadOptions options = new UploadOptions(null, null, false, null, this);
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

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    // ---- UploadService part (its constructor, fields and the work of run()) -----------------

    @Override
    public void run() {
        // A task made for a screen has nothing queued: its files go up through upload().
    }
}
