package com.dradario.patrolmanage.nativebridge;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK that the app reached through a native bridge (no registry serves
 * it). Instead of reporting page visits to the analytics service it writes them to the log.
 */
public class NativeReportTracker {

    private static final String TAG = "NativeReportTracker";

    private final String packageName;

    public NativeReportTracker(Context context) {
        this.packageName = context.getPackageName();
    }

    public void onStart(String page) {
        report("start", page);
    }

    public void onResume(String page) {
        report("resume", page);
    }

    public void onPause(String page) {
        report("pause", page);
    }

    public void onStop(String page) {
        report("stop", page);
    }

    private void report(String event, String page) {
        Log.d(TAG, packageName + " " + page + " " + event);
    }
}
