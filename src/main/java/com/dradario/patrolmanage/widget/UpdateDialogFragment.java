package com.dradario.patrolmanage.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.fixHelper;
import com.rey.material.widget.ProgressView;
import com.dradario.patrolmanage.vo.UpdateInfo;

/**
 * Update prompt fragment. build() attaches the builder, and downloading starts false.
 */
public class UpdateDialogFragment extends DialogFragment {

    UpdateDialogBuilder builder;

    private TextView titleView;
    private TextView messageView;
    private TextView confirmView;
    private View confirmButton;
    private ProgressView progressView;
    private TextView cancelView;
    private View cancelButton;

    private boolean downloading;

    static {
        fixHelper.fixfunc(new int[]{8030, 8031, 8032});
    }

    /**
     * The framework needs a public no-arg constructor to re-instantiate the fragment.
     */
    public UpdateDialogFragment() {
    }

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState);

    @Override
    public native void onDismiss(DialogInterface dialog);

    public static class UpdateDialogBuilder {

        Context context;
        /**
         * Static field, so it is shared by every builder. The most recent setUpdateInfo call
         * anywhere wins.
         */
        static UpdateInfo updateInfo;
        /**
         * Starts null. Nothing in the builder assigns it.
         */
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
            this.updateInfo = updateInfo;

            return this;
        }

        public UpdateDialogBuilder setForceUpdate(boolean isForce) {
            this.forceUpdate = isForce;
            return this;
        }

        public UpdateDialogFragment build() {
            UpdateDialogFragment fragment = new UpdateDialogFragment();

            // The builder is shared, not copied, so later setter calls reach this fragment too.
            fragment.builder = this;

            return fragment;
        }
    }

    public interface UpdateDismissListener {

        void onDismissed();
    }
}
