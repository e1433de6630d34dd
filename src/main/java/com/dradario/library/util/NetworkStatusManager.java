/*
 * Tracks the device's network state in one shared instance. init creates the instance, seeds its
 * Wi-Fi flag and registers a connectivity receiver on the application context. register then runs
 * that receiver once by hand, so the fields hold current values without waiting for the first
 * broadcast. Each later broadcast reads the active and Wi-Fi networks into the same fields again.
 * The two static checks query ConnectivityManager directly and do not touch the instance.
 */
package com.dradario.library.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ali.fixHelper;

/**
 * 网络状态变化管理器
 */
public class NetworkStatusManager {

    static {
        fixHelper.fixfunc(new int[]{7403, 1});
    }

    /**
     * Builds a fresh instance on each call. The Wi-Fi flag is seeded first, then register fills
     * every field through the receiver.
     */
    public static void init(Context context) {//初始化
        instance = new NetworkStatusManager();
        instance.wifiConnected = isWifiConnected(context);
        instance.register(context);
    }

    /**
     * Counts a connecting network as well as a connected one, and answers false when either the
     * service or the Wi-Fi network info is missing.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null) {
                return networkInfo.isConnectedOrConnecting();
            }
        }
        return false;
    }


    public static boolean isNetworkAvailable(Context context) {
        PreconditionUtil.checkNotNull(context, "Context must not be null.");
        ConnectivityManager connectivityMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service the answer is no network.
        if (connectivityMgr == null) {
            return false;
        }
        // With no active network the answer is false; otherwise isAvailable decides, which can be
        // true before a connection is actually made.
        NetworkInfo activeNetworkInfo = connectivityMgr.getActiveNetworkInfo();
        return activeNetworkInfo == null ? false : activeNetworkInfo.isAvailable();
    }
    //----------------------------------------------------------------------------------------------

    public void register(Context context) {
        // The application context outlives any activity passed in, so the receiver is not tied to
        // one screen.
        appContext = context.getApplicationContext();
        appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // A hand-built broadcast fills the state at once, so it does not stay UNKNOWN until the
        // first real change.
        receiver.onReceive(appContext, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private class NetworkChangeReceiver extends BroadcastReceiver {
        static {
            fixHelper.fixfunc(new int[]{2981, 1});
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing service leaves both NetworkInfo fields null, and every flag below then
            // comes out false.
            activeNetworkInfo = manager == null ? null : manager.getActiveNetworkInfo();
            wifiInfo = manager == null ? null : manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // connected needs a finished connection on the active network; available, set next,
            // needs only that a connection is possible.
            connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            available = isNetworkAvailable(context);
            extraInfo = activeNetworkInfo == null ? null : activeNetworkInfo.getExtraInfo();
            wifiConnected = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
            // Because register runs this at once, networkState is UNKNOWN only before the first
            // run.
            networkState = connected ? State.CONNECTED : State.NOT_CONNECTED;
        }
    }

    public enum State {
        UNKNOWN, CONNECTED, NOT_CONNECTED
    }

    private boolean wifiConnected = false;
    private State networkState = State.UNKNOWN;
    private Context appContext;
    private NetworkChangeReceiver receiver = new NetworkChangeReceiver();
    /**
     * The shared instance; it stays null until init runs.
     */
    private static NetworkStatusManager instance;
    private boolean connected;
    private NetworkInfo activeNetworkInfo;
    private NetworkInfo wifiInfo;
    private String extraInfo;
    private boolean available;

    /**
     * Private, so instances come only from init.
     */
    private NetworkStatusManager() {
    }
}
