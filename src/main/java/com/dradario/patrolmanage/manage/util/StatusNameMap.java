/*
 * Maps status codes 1 to 3 to their display names. get returns null for any other code, so callers
 * need a default.
 */
package com.dradario.patrolmanage.manage.util;

import android.util.SparseArray;

import com.ali.fixHelper;

final class StatusNameMap extends SparseArray<String> {

    static {
        fixHelper.fixfunc(new int[]{3484, 1});
    }

    StatusNameMap() {
        // Device fault statuses.
        put(1, "待维修");
        put(2, "维修中");
        put(3, "已修复");
    }

}
