package com.dradario.patrolmanage.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ali.fixHelper;
import com.dradario.patrolmanage.manage.AppSettings;
import com.dradario.patrolmanage.request.UserReq;
import com.dradario.patrolmanage.request.body.PushBody;
import com.dradario.patrolmanage.vo.PushVo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Receives the push SDK's callbacks: message data, client id, online state, command results and
 * service pid. The client id is registered with the server for the signed-in user and a message
 * (a PushVo as JSON) is shown as a toast; the other callbacks are only logged.
 */
public class PushReceiver extends GTIntentService {

    static {
        // Runs once, when the class is initialized, before any instance is created.
        fixHelper.fixfunc(new int[]{2786, 2787, 2788, 2789, 2790, 2791});
    }

    public PushReceiver() {
    }


    private static final String TAG = "PushReceiver";

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        byte[] payload = gtTransmitMessage == null ? null : gtTransmitMessage.getPayload();
        if (payload == null) {
            return;
        }
        PushVo message;
        try {
            message = new Gson().fromJson(new String(payload, "UTF-8"), PushVo.class);
        } catch (JsonParseException | java.io.UnsupportedEncodingException e) {
            Log.w(TAG, "unreadable push message", e);
            return;
        }
        if (message == null || TextUtils.isEmpty(message.content)) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        final String text = TextUtils.isEmpty(message.title)
                ? message.content : message.title + "\n" + message.content;
        // Callbacks run on the service's worker thread; a toast needs the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastHelper.showToast(appContext, text);
            }
        });
    }


    /**
     * The device's client id: registered with the server (PUSH_ON) when a user is signed in, so
     * pushes reach that user. Runs on the worker thread, so the call is made synchronously.
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        if (TextUtils.isEmpty(clientId) || !AppSettings.getInstance(context).isSignedIn()) {
            return;
        }
        boolean registered = UserReq.getInstance().registerPush(clientId, PushBody.PUSH_ON);
        Log.i(TAG, "client id " + clientId + (registered ? " registered" : " not registered"));
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.i(TAG, online ? "push online" : "push offline");
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        Log.i(TAG, "push command result " + gtCmdMessage.getAction());
    }


    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.i(TAG, "push service pid " + pid);
    }
}
