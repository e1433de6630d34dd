/*
 * Gives task-running fragments a loading dialog and toasts that may be asked for from any thread.
 * showLoading, hideLoading and showToast each wrap their work in a runnable passed to
 * runOnUiThread. The dialog is built on its first show and kept, so a hide only dismisses it and
 * the next show reuses it. onResult is an empty hook for network results.
 */
package com.dradario.patrolmanage.frament.base;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.response.Result;
import com.dradario.patrolmanage.response.base.BaseResp;

import retrofit2.Response;

public abstract class NetworkFragment extends TaskFragment {

    protected Dialog progressDialog;

    static {
        fixHelper.fixfunc(new int[]{706, 707, 708, 709, 710, 711, 712, 713});
    }

    /**
     * Bridge to the private dismissProgressDialog() for classes in this package.
     */
    static void dismissProgressDialog(NetworkFragment fragment) {
        fragment.dismissProgressDialog();
    }

    public NetworkFragment() {
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The flag is cleared even when the dialog was never shown or the user already cancelled
        // it, so it ends false after every hide.
        setDialogShowing(false);
    }

    /**
     * The loading dialog, made on first use.
     */
    protected Dialog getProgressDialog() {
        if (progressDialog == null) {
            // The dialog is built with the current activity on first use, so that first show must
            // happen while attached; the isActive() check in NetworkFragment$3 ensures this.
            progressDialog = createProgressDialog(getString(R.string.frag_loading));
        }
        return progressDialog;
    }

    @Override
    public void onResult(int msgTask, Result errorCode, Response<? extends BaseResp> response) {
    }

    @Override
    public void showToast(String msg) {
        runOnUiThread(new NetworkFragment$2(this, msg));
    }

    protected Dialog createProgressDialog(String message) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(message);
        // Back cancels the dialog but a touch outside does not. No cancel listener is set here, so
        // cancelling only hides the dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void showLoading() {
        runOnUiThread(new NetworkFragment$3(this));
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new NetworkFragment$1(this));
    }
}
