/*
 * Exposes one shared StatusNameMap as a static field for status lookups.
 */
package com.dradario.patrolmanage.manage.util;

import android.util.SparseArray;

public class StatusTextMap {
    public static final SparseArray<String> STATUS_NAMES = new StatusNameMap();
}
