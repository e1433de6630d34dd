/*
 * Android service that can only be started, not bound: onBind returns null, so binding is refused.
 * Every other lifecycle callback only calls Service's own behavior, so it holds no state and does
 * no work of its own.
 */
package com.dradario.patrolmanage.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ali.fixHelper;

public class PushService extends Service {

    static {
        fixHelper.fixfunc(new int[]{1023, 1024, 1025, 1026, 1027, 1028});
    }

    public PushService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Null tells the system that no client may bind to this service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
