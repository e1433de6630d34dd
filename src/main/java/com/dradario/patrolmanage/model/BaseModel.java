/*
 * Gives every local table row an auto-increment id and hands out one shared LiteOrm database,
 * which is kept in static fields and reopened when a different application context asks for it.
 */
package com.dradario.patrolmanage.model;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 本地数据库表的基类: 自增主键, 以及应用的本地数据库
 */
public class BaseModel implements Serializable {

    /**
     * 本地数据库名称
     */
    public static final String DB_NAME = "patrol.db";

    private static LiteOrm liteOrm;
    private static Context ormContext;

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;

    public long getId() {
        return id;
    }

    /**
     * The app's local database; opened again when the application context changes.
     */
    public static synchronized LiteOrm getLiteOrm(Context context) {
        Context app = context.getApplicationContext();
        // This compares by identity: a different application context closes the old instance
        // before another is opened on the same file.
        if (liteOrm == null || ormContext != app) {
            if (liteOrm != null) {
                liteOrm.close();
            }
            liteOrm = LiteOrm.newSingleInstance(app, DB_NAME);
            ormContext = app;
        }
        return liteOrm;
    }
}
