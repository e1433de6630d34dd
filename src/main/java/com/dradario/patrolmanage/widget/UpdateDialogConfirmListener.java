package com.dradario.patrolmanage.widget;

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
     * download runs is ignored, a tap after a failure tries again.
     */
    @Override
    public void onClick(View v) {
        if (dialog.isDownloading()) {
            return;
        }
        UpdateInfo info = UpdateDialogFragment.UpdateDialogBuilder.updateInfo;
        DownloadManager downloader = DownloadManager.getInstance(v.getContext().getApplicationContext());
        downloader.a(info.url)
                .b("patrol_" + info.appInnerVersion + ".apk")
                .c(info.appVersion)
                .a(new UpdateDialogDownloadListener(this, downloader))
                .b();
    }

}
