/*
 * Dialog fragment that offers an app update, shows download progress and can block the app until
 * the update is installed. The builder's static UpdateInfo feeds the title, remark and download,
 * and its force flag removes every way out: no cancel button, no outside tap, no back key. The
 * confirm listener starts the download, the download listener calls back into onDownloadStart,
 * onDownloadProgress, onDownloadError and onDownloadSuccess, and the downloading flag turns taps
 * away during a run.
 */
package com.dradario.patrolmanage.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;
import com.rey.material.widget.ProgressView;
import com.dradario.patrolmanage.vo.UpdateInfo;

public class UpdateDialogFragment extends DialogFragment {

    UpdateDialogBuilder builder;

    private TextView titleView;
    private TextView messageView;
    private TextView confirmView;
    private View confirmButton;
    private ProgressView progressView;
    private TextView cancelView;
    private View cancelButton;

    /**
     * Set true on download start and false on error or success; the confirm listener ignores taps
     * while it is true.
     */
    private boolean downloading;

    /**
     * Request code for the storage permission asked for by the confirm listener and checked in
     * onRequestPermissionsResult.
     */
    static final int REQUEST_STORAGE_PERMISSION = 1;

    static {
        fixHelper.fixfunc(new int[]{8030, 8031, 8032});
    }

    public UpdateDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        if (builder == null) {
            // Re-created by the framework without its builder: there is nothing to show.
            dismissAllowingStateLoss();
            return null;
        }
        View root = inflater.inflate(R.layout.dialog_update, container, false);
        titleView = (TextView) root.findViewById(R.id.tv_update_title);
        messageView = (TextView) root.findViewById(R.id.tv_update_remark);
        confirmView = (TextView) root.findViewById(R.id.tv_update_confirm);
        confirmButton = root.findViewById(R.id.btn_update_confirm);
        progressView = (ProgressView) root.findViewById(R.id.pv_update_progress);
        cancelView = (TextView) root.findViewById(R.id.tv_update_cancel);
        cancelButton = root.findViewById(R.id.btn_update_cancel);

        // updateInfo is static, so this shows the info last given to any builder and is null if
        // none was ever set.
        UpdateInfo info = UpdateDialogBuilder.updateInfo;
        titleView.setText(getString(R.string.update_title, info.appVersion));
        messageView.setText(info.remark);
        confirmView.setText(R.string.update_confirm);
        confirmButton.setOnClickListener(new UpdateDialogConfirmListener(this));
        progressView.setVisibility(View.GONE);

        boolean force = builder.forceUpdate;
        // A forced update offers no way out: no cancel button, no outside tap, no back key.
        cancelButton.setVisibility(force ? View.GONE : View.VISIBLE);
        cancelView.setText(R.string.update_cancel);
        cancelButton.setOnClickListener(new UpdateDialogCancelListener(this));
        // getDialog is null when the fragment is not shown as a dialog; the window settings are
        // skipped then.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(!force);
            // The key listener blocks back only when the update is forced.
            getDialog().setOnKeyListener(new UpdateDialogKeyListener(this));
        }
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Checked for null because a fragment recreated without its builder is dismissed too; no
        // callback is set through the builder methods shown.
        if (builder != null && builder.callback != null) {
            builder.callback.onDismissed();
        }
    }

    /**
     * Granted, the download goes on; refused, it has failed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_STORAGE_PERMISSION) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Clicking again reruns the confirm listener, which now finds the permission granted
            // and starts the download.
            confirmButton.performClick();
        } else {
            // A refusal counts as a failed download, with an empty reason in the message.
            onDownloadError(null);
        }
    }

    boolean isDownloading() {
        return downloading;
    }

    void onDownloadStart() {
        downloading = true;
        // The label shows 0 percent at once, before the first progress report arrives.
        confirmView.setText(getContextString(R.string.update_downloading, 0));
        progressView.setProgress(0f);
        progressView.setVisibility(View.VISIBLE);
    }

    void onDownloadProgress(int percent) {
        confirmView.setText(getContextString(R.string.update_downloading, percent));
        // Example: percent 45 sets the bar to 0.45 and the label to the downloading text with 45.
        progressView.setProgress(percent / 100f);
    }

    /**
     * The failure is shown and confirm turns into a retry.
     */
    void onDownloadError(Exception e) {
        downloading = false;
        progressView.setVisibility(View.GONE);
        confirmView.setText(R.string.update_retry);
        // A null exception or message gives an empty reason rather than the text "null".
        String reason = e == null || e.getMessage() == null ? "" : e.getMessage();
        Toast.makeText(confirmView.getContext(),
                getContextString(R.string.update_download_failed, reason), Toast.LENGTH_LONG).show();
    }

    /**
     * The installer has been opened. A forced update stays on screen, so the app cannot be used
     * until the new version is installed; otherwise the prompt goes.
     */
    void onDownloadSuccess() {
        downloading = false;
        progressView.setVisibility(View.GONE);
        confirmView.setText(R.string.update_confirm);
        // With a forced update the dialog stays open after the installer starts, so the app
        // remains blocked.
        if (!builder.forceUpdate) {
            dismissAllowingStateLoss();
        }
    }

    private String getContextString(int resId, Object arg) {
        // Formats through the view's context, which still works while the fragment is detached
        // from its activity.
        return confirmView.getContext().getString(resId, arg);
    }

    public static class UpdateDialogBuilder {

        Context context;
        /**
         * Static, so every builder and dialog shares one value and the last setUpdateInfo call
         * wins.
         */
        static UpdateInfo updateInfo;
        UpdateDismissListener callback;

        boolean forceUpdate;

        UpdateDialogFragment dialog;

        static {
            fixHelper.fixfunc(new int[]{6030, 6031, 6032, 6033});
        }

        public UpdateDialogBuilder(Context context) {
            this.context = context;
        }

        public UpdateDialogBuilder setUpdateInfo(UpdateInfo updateInfo) {
            // Written through the instance but stored in the static field, replacing the info for
            // all dialogs.
            this.updateInfo = updateInfo;

            return this;
        }

        public UpdateDialogBuilder setForceUpdate(boolean isForce) {
            this.forceUpdate = isForce;
            return this;
        }

        /**
         * The fragment keeps this builder, so the force flag set later still applies when the view
         * is created.
         */
        public UpdateDialogFragment build() {
            UpdateDialogFragment fragment = new UpdateDialogFragment();

            fragment.builder = this;

            return fragment;
        }
    }

    /**
     * Told through onDismiss each time the dialog closes, whatever closed it.
     */
    public interface UpdateDismissListener {

        void onDismissed();
    }
}
