package com.dradario.patrolmanage.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.activity.base.BaseAnalyticsActivity;
import com.dradario.patrolmanage.response.Result;
import com.dradario.patrolmanage.response.base.BaseResp;
import com.dradario.patrolmanage.widget.InputDialogFragment;

import retrofit2.Response;

/**
 * Screen where the user enters a mobile number and requests a code. Its lifecycle hooks,
 * validation and result handling are all declared native.
 */
public class SendCodeActivity extends BaseAnalyticsActivity {
    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.btn_send_code)
    TextView btnSendCode;

    /**
     * countdown and lastSendTime start at zero for each new instance of the screen.
     */
    private int countdown;
    private long lastSendTime;

    private InputDialogFragment loadingDialog;

    static {
        // Runs once when the class is initialized, so it always comes before any native method
        // here is called.
        fixHelper.fixfunc(new int[]{6216, 6217, 6218, 6219, 6220, 6221, 6222, 6223, 6224, 6225, 6226, 6227, 6228});
    }

    /**
     * Starts with no extras, so this screen always opens without preset data.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SendCodeActivity.class));
    }

    @Override
    protected native Integer getTitleRes();

    @Override
    protected native void initView();

    @Override
    protected native void initToolbar();

    @Override
    protected native void initListeners();

    @OnClick(R.id.btn_change_ip)
    native void btnChangeIp();

    private native boolean isValidMobile(String mobile);

    private native String getMobile();

    private native void sendCode(String mobile);

    /**
     * Callback from BaseActivity's ViewCallback contract, with the Retrofit response for the
     * request identified by code.
     */
    @Override
    public native void onResult(int code, Result result, Response<? extends BaseResp> response);

    private native void startCountdown();

    private native void resetForm();

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);
}
