package com.dradario.patrolmanage.manage;

import android.content.Context;

import com.ali.fixHelper;
import com.dradario.patrolmanage.vo.UserVo;

/**
 * 用户信息管理类
 */
public class UserManager {

    private static UserManager instance;
    private Context context;

    static {
        fixHelper.fixfunc(new int[]{5508, 5509, 5510, 5511});
    }

    private UserManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked creation under the class lock; the first caller's context is kept for the
     * life of the process.
     */
    public static UserManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null)
                    instance = new UserManager(context);
            }
        }
        return instance;
    }

    public native UserVo b();

    public native void c();

    public native long a();

}
