/*
 * Relays download events from the download manager to the update dialog so it can show start,
 * progress, failure and completion.
 */
package com.dradario.patrolmanage.widget;

import com.ali.fixHelper;
import com.dradario.patrolmanage.manage.DownloadManager;

import java.io.File;

class UpdateDialogDownloadListener implements DownloadManager.DownloadListener {

    /**
     * The manager that ran the download, kept so the finished package can be installed through it.
     */
    DownloadManager downloader;
    /**
     * The dialog is reached through the confirm listener that started this download.
     */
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
    public void onStart() {
        confirmListener.dialog.onDownloadStart();
    }

    @Override
    public void onProgress(int percent) {
        // percent runs 0 to 100; the dialog scales it to 0 to 1 for the progress bar.
        confirmListener.dialog.onDownloadProgress(percent);
    }

    @Override
    public void onError(Exception e) {
        confirmListener.dialog.onDownloadError(e);
    }

    /**
     * The package is stored: the installer opens it.
     */
    @Override
    public void onSuccess(String path) {
        // Install is started before the dialog hears of success, so a non-forced dialog closes
        // only after the installer has been launched.
        downloader.install(new File(path));
        confirmListener.dialog.onDownloadSuccess();
    }

}
