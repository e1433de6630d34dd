package com.dradario.patrolmanage.push;

import android.content.Context;

import com.ali.fixHelper;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Receives the push SDK's callbacks: message data, client id, online state, command results and
 * service pid. Every override here has an empty body.
 */
public class PushReceiver extends GTIntentService {

    static {
        // Runs once, when the class is initialized, before any instance is created.
        fixHelper.fixfunc(new int[]{2786, 2787, 2788, 2789, 2790, 2791});
    }

    public PushReceiver() {
    }


    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {

    }


    @Override
    public void onReceiveClientId(Context context, String s) {

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }


    @Override
    public void onReceiveServicePid(Context context, int i) {

    }
}
