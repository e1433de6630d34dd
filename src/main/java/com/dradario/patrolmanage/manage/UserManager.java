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
     * Double-checked creation under the class lock; the caller's application context is kept.
     */
    public static UserManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null)
                    instance = new UserManager(context);
            }
        }
        // Keeps the application context, which is replaced when a new application runs.
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public UserVo getUser() {
        AppSettings settings = AppSettings.getInstance(context);
        if (!settings.isSignedIn()) {
            return null;
        }
        UserVo user = new UserVo();
        user.userId = String.valueOf(settings.getUserId());
        user.token = settings.getToken();
        user.mobile = settings.getMobile();
        user.userName = settings.getUserName();
        return user;
    }

    /**
     * Signs the user out: its id, token, mobile and name are forgotten.
     */
    public void clear() {
        AppSettings.getInstance(context).clearUser();
    }

    /**
     * The signed-in user's id, 0 when nobody is signed in.
     */
    public long getUserId() {
        return AppSettings.getInstance(context).getUserId();
    }

    /**
     * Stores the user who just signed in (id, token, mobile, name).
     */
    public void saveUser(UserVo user) {
        AppSettings settings = AppSettings.getInstance(context);
        long id = 0L;
        try {
            id = Long.parseLong(user.userId);
        } catch (NumberFormatException e) {
            // a non-numeric id is kept as 0
        }
        settings.setUserId(id);
        settings.setToken(user.token);
        settings.setMobile(user.mobile);
        settings.setUserName(user.userName);
        settings.setSignedIn(true);
    }

}
