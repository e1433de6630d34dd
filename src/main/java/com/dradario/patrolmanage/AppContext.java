package com.dradario.patrolmanage;

import android.app.Application;

import com.igexin.sdk.PushManager;

import com.dradario.library.util.NetworkStatusManager;
import com.dradario.patrolmanage.manage.AppSettings;
import com.dradario.patrolmanage.push.PushReceiver;
import com.dradario.patrolmanage.push.PushService;
import com.dradario.patrolmanage.vo.BonusVo;

/**
 * The application: starts the network state watcher and the push client, and keeps the bonus of
 * the month last loaded for the bonus screen.
 */
public class AppContext extends Application {

    private BonusVo bonus;

    @Override
    public void onCreate() {
        super.onCreate();
        NetworkStatusManager.init(this);
        // every request reads the server address from here
        AppSettings.getInstance(this);
        PushManager.getInstance().initialize(this, PushService.class);
        PushManager.getInstance().registerPushIntentService(this, PushReceiver.class);
    }

    public BonusVo getBonus() {
        return bonus;
    }

    public void setBonus(BonusVo bonus) {
        this.bonus = bonus;
    }
}
