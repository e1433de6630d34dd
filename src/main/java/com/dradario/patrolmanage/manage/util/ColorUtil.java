package com.dradario.patrolmanage.manage.util;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

/**
 * Resolves a color resource id to its packed color value through the support library's
 * ContextCompat.
 */
public class ColorUtil {

    public static int getColor(Context context, @ColorRes int color) {
        return ContextCompat.getColor(context, color);
    }

}
