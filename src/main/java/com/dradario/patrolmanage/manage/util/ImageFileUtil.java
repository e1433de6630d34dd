/*
 * Builds a path for a temporary picture in the app's external cache when external storage is
 * mounted, and in its internal cache otherwise. The file itself is not created.
 */
package com.dradario.patrolmanage.manage.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class ImageFileUtil {

    private static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static File getCacheDirectory(Context context) {
        if (isSdCardMounted()) {
            return context.getExternalCacheDir();
        } else {
            return context.getCacheDir();
        }
    }

    public static String createTempFilePath(Context context) {
        // The name is "picture_" plus the current milliseconds, so two calls in the same
        // millisecond return the same path.
        File file = new File(getCacheDirectory(context), "picture_" + System.currentTimeMillis());
        return file.getAbsolutePath();
    }

}
