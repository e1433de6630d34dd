package com.dradario.patrolmanage.manage.util;

import android.util.SparseArray;

import com.ali.fixHelper;

/**
 * Package-private; reach it only through StatusTextMap.STATUS_NAMES.
 */
final class StatusNameMap extends SparseArray<String> {

    static {
        fixHelper.fixfunc(new int[]{3484, 1});
    }

    StatusNameMap() {
        put(1, "待处理");
        put(2, "处理中");
        put(3, "已处理");
    }

}
