/*
 * Stand-in for the Getui push SDK's com.igexin.sdk.PushManager (no registry serves the SDK).
 * Only the calls the app makes: initialize with the app's push service and registerPushIntentService
 * with its receiver; getClientid for the tests. There is no push cloud here: once both are known, the
 * device's client id (made once and kept in preferences), the online state and the service pid
 * are delivered to the receiver as SDK intents, the way the SDK hands them to a GTIntentService.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;

import java.util.UUID;

public class PushManager {

    private static final String PREFS = "getui_stub";
    private static final String KEY_CID = "cid";

    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends Service> serviceClass;
    private Class<? extends GTIntentService> intentServiceClass;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the app's push service and, once the receiver is registered too, delivers the client id.
     */
    public void initialize(Context context, Class<? extends Service> serviceClass) {
        this.serviceClass = serviceClass;
        context.startService(new Intent(context, serviceClass));
        deliverStartup(context);
    }

    /**
     * Names the service that receives the SDK's callbacks.
     */
    public void registerPushIntentService(Context context,
                                          Class<? extends GTIntentService> intentServiceClass) {
        this.intentServiceClass = intentServiceClass;
        deliverStartup(context);
    }

    /**
     * The client id of this device, or null before initialize.
     */
    public String getClientid(Context context) {
        return serviceClass == null ? null : clientId(context);
    }

    private void deliverStartup(Context context) {
        if (serviceClass == null || intentServiceClass == null) {
            return;
        }
        deliver(context, GTIntentService.ACTION_SERVICE_PID, Process.myPid());
        deliver(context, GTIntentService.ACTION_CLIENT_ID, clientId(context));
        deliver(context, GTIntentService.ACTION_ONLINE_STATE, true);
    }

    private void deliver(Context context, int action, Object value) {
        Intent intent = new Intent(context, intentServiceClass)
                .putExtra(GTIntentService.EXTRA_ACTION, action);
        if (value instanceof Integer) {
            intent.putExtra(GTIntentService.EXTRA_VALUE, (Integer) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(GTIntentService.EXTRA_VALUE, (Boolean) value);
        } else {
            intent.putExtra(GTIntentService.EXTRA_VALUE, (String) value);
        }
        context.startService(intent);
    }

    private static String clientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String cid = prefs.getString(KEY_CID, null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CID, cid).apply();
        }
        return cid;
    }
}
