/*
 * Keeps the signed-in user's id, token, mobile and name, plus the server and upload addresses, in
 * the private preferences file "app_settings" through the PreferencesBase helpers. Every setter
 * commits its editor synchronously before returning. One static instance is shared.
 * getInstance(Context) builds it on the application context and rebuilds it when a different
 * application context arrives. The no-argument getInstance throws until the Context form has run
 * once.
 */
package com.dradario.patrolmanage.manage;

import android.content.Context;

import com.ali.fixHelper;
import com.dradario.patrolmanage.manage.base.PreferencesBase;

/**
 * 应用参数设置类
 */
public class AppSettings extends PreferencesBase {

    /**
     * Shared by both getInstance methods; replaced whenever getInstance(Context) sees a different
     * application context.
     */
    public static AppSettings instance;

    static {
        fixHelper.fixfunc(new int[]{5108, 5109, 5110, 5111, 5112, 5113, 5114, 5115, 5116, 5117, 5118, 5119, 5120, 5121,
                5122, 5123});
    }

    private AppSettings(Context context) {
        super(context);
    }

    /** Keys of the stored values. */
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_SERVER = "server_address";
    private static final String KEY_SIGNED_IN = "signed_in";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_UPLOAD = "upload_address";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_USER_NAME = "user_name";

    /** Used until a server address is set. */
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    @Override
    protected String getPreferencesName() {
        return "app_settings";
    }

    /**
     * Forgets the signed-in user; the server and upload addresses stay.
     */
    public void clearUser() {
        // The five user keys go in one editor and one commit. Afterwards isSignedIn is false,
        // getUserId is 0, and token, mobile and name read null.
        edit().remove(KEY_USER_ID).remove(KEY_SIGNED_IN).remove(KEY_TOKEN).remove(KEY_MOBILE)
                .remove(KEY_USER_NAME).commit();
    }

    public long getUserId() {
        return getPreferences().getLong(KEY_USER_ID, 0L);
    }

    public void setUserId(long value) {
        edit().putLong(KEY_USER_ID, value).commit();
    }

    public void setServerAddress(String value) {
        edit().putString(KEY_SERVER, value).commit();
    }

    public String getServerAddress() {
        return getPreferences().getString(KEY_SERVER, DEFAULT_SERVER);
    }

    public void setSignedIn(boolean value) {
        edit().putBoolean(KEY_SIGNED_IN, value).commit();
    }

    public boolean isSignedIn() {
        return getPreferences().getBoolean(KEY_SIGNED_IN, false);
    }

    public void setToken(String value) {
        edit().putString(KEY_TOKEN, value).commit();
    }

    public String getToken() {
        return getPreferences().getString(KEY_TOKEN, null);
    }

    /**
     * The upload store; the server address when none is set.
     */
    public String getUploadAddress() {
        // The fallback is read again on every call, so until an upload address is stored, a
        // changed server address changes this result too.
        return getPreferences().getString(KEY_UPLOAD, getServerAddress());
    }

    public void setUploadAddress(String value) {
        edit().putString(KEY_UPLOAD, value).commit();
    }

    public String getMobile() {
        return getPreferences().getString(KEY_MOBILE, null);
    }

    public void setMobile(String value) {
        edit().putString(KEY_MOBILE, value).commit();
    }

    public void setUserName(String value) {
        edit().putString(KEY_USER_NAME, value).commit();
    }

    public String getUserName() {
        return getPreferences().getString(KEY_USER_NAME, null);
    }

    public static AppSettings getInstance(Context ctx) {
        Context context = ctx.getApplicationContext();
        // The contexts are compared by reference. The same application context reuses the
        // instance; any other builds a fresh one bound to it.
        if (instance == null || instance.context != context) {
            instance = new AppSettings(context);
        }
        return instance;
    }

    /**
     * The instance made by the last getInstance(Context); AppContext makes it at start.
     */
    public static AppSettings getInstance() {
        // Fails fast rather than returning null, so callers never get a settings object without a
        // context.
        if (instance == null) {
            throw new IllegalStateException("AppSettings.getInstance(Context) was not called");
        }
        return instance;
    }

}
