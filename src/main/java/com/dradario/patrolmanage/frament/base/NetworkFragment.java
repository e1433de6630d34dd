package com.dradario.patrolmanage.frament.base;

import android.app.Dialog;

import com.ali.fixHelper;
import com.dradario.patrolmanage.response.Result;
import com.dradario.patrolmanage.response.base.BaseResp;

import retrofit2.Response;

public abstract class NetworkFragment extends TaskFragment {

    protected Dialog progressDialog;

    static {
        fixHelper.fixfunc(new int[]{706, 707, 708, 709, 710, 711, 712, 713});
    }

    /**
     * Bridge to the private g() for classes in this package. Private methods are not overridden,
     * so this always calls NetworkFragment's g(), never CoreFragment's.
     */
    static void access$4400(NetworkFragment fragment) {
        fragment.g();
    }

    public NetworkFragment() {
    }

    private native void g();

    protected native Dialog I();

    @Override
    public native void a(int msgTask, Result errorCode, Response<? extends BaseResp> response);

    @Override
    public native void a(String msg);

    protected native Dialog c(String message);

    @Override
    public native void e();

    @Override
    public native void e_();
}
