package com.dradario.patrolmanage.widget;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.ali.fixHelper;
import com.dradario.patrolmanage.manage.DownloadManager;
import com.dradario.patrolmanage.vo.UpdateInfo;

/**
 * Confirm click handler tied to the UpdateDialogFragment given at construction.
 */
class UpdateDialogConfirmListener implements View.OnClickListener {

    UpdateDialogFragment dialog;

    static {
        fixHelper.fixfunc(new int[]{8225, 8226});
    }

    UpdateDialogConfirmListener(UpdateDialogFragment dialog) {
        this.dialog = dialog;
    }

    /**
     * Downloads the package named by the update info into the download folder; a tap while a
     * download runs is ignored, a tap after a failure tries again. Before Android 13 writing there
     * needs the storage permission, asked for first (the dialog hears the answer).
     */
    @Override
    public void onClick(View v) {
        if (dialog.isDownloading()) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(v.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            dialog.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    UpdateDialogFragment.REQUEST_STORAGE_PERMISSION);
            return;
        }
        UpdateInfo info = UpdateDialogFragment.UpdateDialogBuilder.updateInfo;
        DownloadManager downloader = DownloadManager.getInstance(v.getContext().getApplicationContext());
        downloader.newDownload(info.url)
                .setFileName("patrol_" + info.appInnerVersion + ".apk")
                .setVersion(info.appVersion)
                .setListener(new UpdateDialogDownloadListener(this, downloader))
                .start();
    }

}
