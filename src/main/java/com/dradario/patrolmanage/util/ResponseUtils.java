/*
 * Checks a Retrofit response from the server before its data is used. checkResponse returns true
 * only for a successful HTTP response whose body has code "0". When asked, it shows failures as a
 * centred toast. On code "10" it logs the user out and opens SendCodeActivity. isEmptyData tells
 * whether the response carries data to read.
 */
package com.dradario.patrolmanage.util;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.activity.SendCodeActivity;
import com.dradario.patrolmanage.manage.UserManager;
import com.dradario.patrolmanage.response.base.BaseResp;

import retrofit2.Response;

public class ResponseUtils {

    @CheckResult
    public static boolean checkResponse(Activity activity, Response<? extends BaseResp> response) {
        // Shows errors by default.
        return checkResponse(activity, response, true);
    }

    /** 检查 Response **/
    @CheckResult public static boolean checkResponse(Activity activity, Response<? extends BaseResp> response,
                                                     final boolean showError) {
        // A missing or finishing activity gets false and no toast, so a closing screen shows no
        // message.
        if (activity == null || activity.isFinishing()) {
            return false;
        }

        if (response == null) {
            return false;
        }
        // An HTTP status outside 200–299; the body is not read.
        if (!response.isSuccessful()) {
            logErrorResponse(response);
            if (showError) {
                showMessage(activity, activity.getResources().getString(R.string.txt_request_failed));
            }
            return false;
        }
        BaseResp body = response.body();
        if (body == null) {
            if (showError) {
                showMessage(activity, activity.getResources().getString(R.string.txt_request_failed));
            }
            return false;
        }
        // Code "10" logs the user out: an exitApp broadcast is sent, the stored user is cleared
        // and the code-sending screen opens. No message is shown here, whatever showError says.
        if (body.code.equals("10")) {
            Intent intent = new Intent();
            intent.setAction("exitApp");
                    activity.sendBroadcast(intent);
                    UserManager.getInstance(activity).clear();
                    SendCodeActivity.start(activity);

            return false;
        }

        // Any code other than "0" is an error. The server's msg is shown only when msg is
        // non-empty and showError is set.
        if (!body.code.equals("0")) {
            if (!TextUtils.isEmpty(body.msg) && showError) {
                showMessage(activity, body.msg);
            }
            return false;
        }
        return true;
    }

    /** 数据是否是空 **/
    public static boolean isEmptyData(Response<? extends BaseResp> response) {
        // True for a missing response, a missing body or a body without data. Retrofit gives an
        // unsuccessful response a null body, so that case counts as empty too.
        return response == null || (response.body() == null || response.body().data == null);
    }


    public static void showMessage(final Activity activity, @NonNull final String message) {
        // Posts to the UI thread, so this can be called from a background thread such as a list's
        // loading task.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
        });
    }

    public static void logErrorResponse(@NonNull Response<? extends BaseResp> response) {
        response.code();
        response.errorBody();
    }
}
