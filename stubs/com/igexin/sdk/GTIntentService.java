/*
 * Stand-in for the Getui push SDK's com.igexin.sdk.GTIntentService (no registry serves the SDK).
 * An IntentService that turns each SDK intent into the matching callback: service pid, client id,
 * transmitted message, online state or command result.
 */
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {

    public static final String EXTRA_ACTION = "gt_action";
    public static final String EXTRA_VALUE = "gt_value";

    public static final int ACTION_SERVICE_PID = 10008;
    public static final int ACTION_CLIENT_ID = 10002;
    public static final int ACTION_MESSAGE_DATA = 10001;
    public static final int ACTION_ONLINE_STATE = 10007;
    public static final int ACTION_COMMAND_RESULT = 10006;

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = getApplicationContext();
        switch (intent.getIntExtra(EXTRA_ACTION, 0)) {
            case ACTION_SERVICE_PID:
                onReceiveServicePid(context, intent.getIntExtra(EXTRA_VALUE, 0));
                break;
            case ACTION_CLIENT_ID:
                onReceiveClientId(context, intent.getStringExtra(EXTRA_VALUE));
                break;
            case ACTION_MESSAGE_DATA:
                onReceiveMessageData(context,
                        (GTTransmitMessage) intent.getSerializableExtra(EXTRA_VALUE));
                break;
            case ACTION_ONLINE_STATE:
                onReceiveOnlineState(context, intent.getBooleanExtra(EXTRA_VALUE, false));
                break;
            case ACTION_COMMAND_RESULT:
                onReceiveCommandResult(context,
                        (GTCmdMessage) intent.getSerializableExtra(EXTRA_VALUE));
                break;
            default:
                break;
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);
}
