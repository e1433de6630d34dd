package com.dradario.patrolmanage.widget;

import com.ali.fixHelper;
import com.dradario.patrolmanage.manage.DownloadManager;

/**
 * Download callbacks for the update flow. It holds the confirm listener and the downloader passed
 * in at construction.
 */
class UpdateDialogDownloadListener implements DownloadManager.DownloadListener {

    DownloadManager downloader;
    UpdateDialogConfirmListener confirmListener;

    static {
        fixHelper.fixfunc(new int[]{6634, 6635, 6636, 6637, 6638});
    }

    UpdateDialogDownloadListener(UpdateDialogConfirmListener confirmListener,
                                 DownloadManager downloader) {
        this.confirmListener = confirmListener;
        this.downloader = downloader;
    }

    @Override
    public native void onStart();

    @Override
    public native void onProgress(int percent);

    @Override
    public native void onError(Exception e);

    @Override
    public native void onSuccess(String path);

}
