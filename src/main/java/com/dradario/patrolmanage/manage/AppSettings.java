package com.dradario.patrolmanage.manage;

import android.content.Context;

import com.ali.fixHelper;
import com.dradario.patrolmanage.manage.base.PreferencesBase;

/**
 * 应用参数设置类
 */
public class AppSettings extends PreferencesBase {

    public static AppSettings instance;

    static {
        fixHelper.fixfunc(new int[]{5108, 5109, 5110, 5111, 5112, 5113, 5114, 5115, 5116, 5117, 5118, 5119, 5120, 5121,
                5122, 5123});
    }

    private AppSettings(Context context) {
        super(context);
    }

    @Override
    protected native String b();

    public native void a();

    public native long c();

    public native void a(long value);

    public native void a(String value);

    public native String d();

    public native void a(boolean value);

    public native void b(String value);

    public native String e();

    public native String f();

    public native void c(String value);

    public native String g();

    public native void d(String value);

    public native void e(String value);

    public native String h();

    /**
     * Always stores the application context. The instance is rebuilt whenever that context differs
     * from the one held, so any Activity may be passed.
     */
    public static AppSettings getInstance(Context ctx) {
        Context context = ctx.getApplicationContext();
        if (instance == null || instance.context != context) {
            instance = new AppSettings(context);
        }
        return instance;
    }

}
