/*
 * Signs a user in with a mobile number and a one-time code. A valid number enables the send
 * button, and sendCode asks UserReq for a code. A successful answer to onResult starts a 60 second
 * countdown on the button and opens a dialog for the code, whose OK calls login. A successful
 * login answer stores the user, initializes the push SDK again, opens the main screen and closes
 * this one. A separate dialog edits the server address, typed or scanned through ScanActivity, and
 * saveServerAddress checks the address before storing it; inputDialog always holds whichever
 * dialog was built last, and both login and onServerAddressClick read their text from it.
 */
package com.dradario.patrolmanage.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.activity.base.BaseAnalyticsActivity;
import com.dradario.patrolmanage.manage.AppSettings;
import com.dradario.patrolmanage.manage.UserManager;
import com.dradario.patrolmanage.manage.util.ViewUtil;
import com.dradario.patrolmanage.push.PushService;
import com.dradario.patrolmanage.request.UserReq;
import com.dradario.patrolmanage.request.base.BaseReq;
import com.dradario.patrolmanage.response.LoginResp;
import com.dradario.patrolmanage.response.Result;
import com.dradario.patrolmanage.response.base.BaseResp;
import com.dradario.patrolmanage.vo.UserVo;
import com.dradario.patrolmanage.widget.InputDialogFragment;
import com.igexin.sdk.PushManager;

import okhttp3.HttpUrl;
import retrofit2.Response;

/**
 * Screen where the user enters a mobile number and requests a code.
 */
public class SendCodeActivity extends BaseAnalyticsActivity {
    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.btn_send_code)
    TextView btnSendCode;

    /**
     * Seconds left before a new code may be sent; 0 means no countdown runs, and both sendCode and
     * updateSendButton test it.
     */
    private int countdown;
    private long lastSendTime;

    private InputDialogFragment inputDialog;

    /**
     * Request codes: the first two tell the answers apart in onResult, and the third is the
     * startActivityForResult code for the scan.
     */
    static final int REQUEST_AUTH_CODE = 1;
    static final int REQUEST_LOGIN = 2;
    static final int REQUEST_SCAN = 3;
    /**
     * Seconds before another code may be asked for.
     */
    static final int COUNTDOWN_SECONDS = 60;

    /**
     * One Runnable is reused for every tick, so each repost goes through the same instance on the
     * base handler.
     */
    private final Runnable countdownTick = new CountdownTick();

    static {
        fixHelper.fixfunc(new int[]{6216, 6217, 6218, 6219, 6220, 6221, 6222, 6223, 6224, 6225, 6226, 6227, 6228});
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SendCodeActivity.class));
    }

    @Override
    protected Integer getTitleRes() {
        return R.string.title_send_code;
    }

    @Override
    protected void initView() {
        // Pre-fills the last stored mobile number; resetForm then sets the button text and its
        // enabled state from that number.
        String mobile = AppSettings.getInstance(this).getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            etMobile.setText(mobile);
        }
        resetForm();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
    }

    @Override
    protected void initListeners() {
        // The watcher keeps the send button's state in step with the typed number; the send click
        // is routed through ViewUtil.bindClick rather than ButterKnife.
        etMobile.addTextChangedListener(new SendCodeActivity$1(this));
        ViewUtil.bindClick(btnSendCode, new SendCodeActivity$2(this));
    }

    @OnClick(R.id.btn_change_ip)
    void btnChangeIp() {
        // The dialog starts with the stored address. OK and the neutral scan button share one
        // listener, and Cancel has none, so it only closes the dialog. This assignment replaces
        // any code dialog held in inputDialog.
        inputDialog = new InputDialogFragment.InputDialogBuilder(this)
                .setTitle(getString(R.string.title_server_address))
                .setInput(AppSettings.getInstance(this).getServerAddress(), getString(R.string.hint_server_address),
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI, 0)
                .setPositiveButton(getString(R.string.txt_ok), new SendCodeActivity$4(this))
                .setButton(getString(R.string.txt_cancel), DialogInterface.BUTTON_NEGATIVE, null)
                .setButton(getString(R.string.txt_scan), DialogInterface.BUTTON_NEUTRAL, new SendCodeActivity$4(this))
                .build();
        inputDialog.show(getSupportFragmentManager(), "server_address");
    }

    private boolean isValidMobile(String mobile) {
        // Exactly eleven digits starting with 1, because matches() must cover the whole string:
        // "12345678901" passes, while a ten-digit number or one starting with 2 fails; null is
        // refused first.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    String getMobile() {
        return etMobile.getText().toString().trim();
    }

    /**
     * Refuses an invalid number with a toast and does nothing while a countdown runs, so a second
     * tap within the 60 seconds sends no request; the answer comes back to onResult under
     * REQUEST_AUTH_CODE.
     */
    void sendCode(String mobile) {
        if (!isValidMobile(mobile)) {
            showToast(R.string.txt_invalid_mobile);
            return;
        }
        if (countdown > 0) {
            return;
        }
        lastSendTime = System.currentTimeMillis();
        showLoading();
        UserReq.getInstance().getAuthCode(this, REQUEST_AUTH_CODE, mobile);
    }

    @Override
    public void onResult(int code, Result result, Response<? extends BaseResp> response) {
        // The loading dialog is hidden on every answer, before the finishing check, so it does not
        // stay up.
        hideLoading();
        if (isFinishing()) {
            return;
        }
        if (result != Result.SUCCESS) {
            // A refused code may be typed again while the one sent is still valid.
            if (code == REQUEST_LOGIN) {
                showCodeDialog();
            }
            return;
        }
        // A sent code starts the countdown and opens the code dialog at once.
        if (code == REQUEST_AUTH_CODE) {
            showToast(R.string.txt_code_sent);
            startCountdown();
            showCodeDialog();
        } else if (code == REQUEST_LOGIN) {
            // The body's data is cast to LoginData, which holds only for answers to the login
            // request.
            LoginResp.LoginData data = (LoginResp.LoginData) response.body().data;
            UserVo user = new UserVo();
            user.userId = String.valueOf(data.userId);
            user.token = data.token;
            // The server's mobile number wins; an empty one falls back to the number typed here.
            user.mobile = TextUtils.isEmpty(data.mobile) ? getMobile() : data.mobile;
            user.userName = data.userName;
            UserManager.getInstance(this).saveUser(user);
            // The push SDK hands its client id over again, now that it can be registered for this user.
            PushManager.getInstance().initialize(getApplicationContext(), PushService.class);
            showToast(R.string.txt_login_success);
            // The main screen is started first and this one is then finished, so back from the
            // main screen does not return to sign-in.
            MainActivity.start(this);
            finish();
        }
    }

    private void showCodeDialog() {
        // Empty numeric input for the code; this dialog replaces the address dialog in
        // inputDialog, which login reads.
        inputDialog = new InputDialogFragment.InputDialogBuilder(this)
                .setTitle(getString(R.string.title_input_code))
                .setInput(null, getString(R.string.hint_auth_code), InputType.TYPE_CLASS_NUMBER, 6)
                .setPositiveButton(getString(R.string.txt_ok), new SendCodeActivity$3(this))
                .setButton(getString(R.string.txt_cancel), DialogInterface.BUTTON_NEGATIVE, null)
                .build();
        inputDialog.show(getSupportFragmentManager(), "auth_code");
    }

    private void startCountdown() {
        // Trace: countdown is 60 and the first tick runs now and shows 60. Later ticks show 59
        // down to 1, one second apart, and the tick after 1 finds 0 and calls resetForm, about 60
        // seconds after the send.
        countdown = COUNTDOWN_SECONDS;
        countdownTick.run();
    }

    void resetForm() {
        // Clearing countdown first lets updateSendButton act; with a countdown running it would
        // leave the button as it is.
        countdown = 0;
        btnSendCode.setText(R.string.txt_send_code);
        updateSendButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scan that completed with data is used, and its text goes through the same checks
        // as a typed address.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            saveServerAddress(data.getStringExtra(ScanActivity.EXTRA_RESULT));
        }
    }

    /**
     * The send button is usable for a valid number while no countdown runs.
     */
    void updateSendButton() {
        // While counting down, the button stays disabled whatever is typed; the tick controls it
        // until resetForm.
        if (countdown == 0) {
            setEnabledState(btnSendCode, isValidMobile(getMobile()));
        }
    }

    /**
     * OK in the code dialog: signs in with the mobile and the code typed.
     */
    void login() {
        showLoading();
        // Reads the code from inputDialog, which at this point is the code dialog just confirmed.
        UserReq.getInstance().login(this, REQUEST_LOGIN, getMobile(), inputDialog.getInputText());
    }

    /**
     * A button of the server address dialog: its third one scans the address, OK stores the one typed.
     */
    void onServerAddressClick(View view) {
        // The neutral button of the dialog's layout carries this id.
        if (view.getId() == R.id.tv_dialog_neutral) {
            ScanActivity.startForResult(this, REQUEST_SCAN);
        } else {
            saveServerAddress(inputDialog.getInputText());
        }
    }

    /**
     * Every later request goes to this address (kept in AppSettings); one that makes no valid base
     * url is refused.
     */
    void saveServerAddress(String address) {
        // Refused when empty, when the trimmed text still holds a space (as in "my host"), or when
        // HttpUrl.parse returns null for the base url built from it.
        if (TextUtils.isEmpty(address) || address.trim().contains(" ")
                || HttpUrl.parse(BaseReq.toBaseUrl(address)) == null) {
            showToast(R.string.txt_invalid_address);
            return;
        }
        // Stored trimmed, so " host " is saved as "host" and shown that way in the toast.
        AppSettings.getInstance(this).setServerAddress(address.trim());
        showToast(getString(R.string.txt_server_address_saved, address.trim()));
    }

    /**
     * One second of the countdown shown on the send button.
     */
    private final class CountdownTick implements Runnable {
        @Override
        public void run() {
            // A tick that comes after the screen closes ends the chain, because it returns without
            // reposting.
            if (isFinishing()) {
                return;
            }
            if (countdown <= 0) {
                resetForm();
                return;
            }
            // Shows the current number before decrementing, so the first value shown is 60.
            btnSendCode.setText(getString(R.string.txt_countdown, countdown));
            setEnabledState(btnSendCode, false);
            countdown--;
            handler.postDelayed(this, 1000);
        }
    }
}
