package com.dradario.patrolmanage.manage;

import android.content.Context;
import android.os.Environment;

import com.ali.fixHelper;

import java.io.File;

public class DownloadManager {

    private Context context;
    private DownloadInfo info;
    private DownloadListener listener;

    private DownloadManager(Context context) {
        this.context = context;
    }

    public native DownloadManager a(String value);

    public native String a();

    public native DownloadManager b(String value);

    public native DownloadManager c(String value);

    public native DownloadManager a(DownloadListener listener);

    public native void b();

    public native void a(File file);

    public static DownloadManager instance;
    private static final String DOWNLOAD_DIR;

    static {
        fixHelper.fixfunc(new int[]{5372, 5373, 5374, 5375, 5376, 5377, 5378, 5379});
        // Fixed once at class load from the external storage root, with a trailing slash so file
        // names can be appended directly.
        DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getPath() + "/download/";
    }

    /**
     * The first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /**
     * Fields for one download; owner points back to the manager that holds it.
     */
    private static class DownloadInfo {
        String url;
        String fileName;
        String version;
        String savePath;
        DownloadManager owner;

        static {
            fixHelper.fixfunc(new int[]{8484, 1});
        }

        public DownloadInfo() {
        }
    }

    /**
     * Receives start, progress, success with the saved file path, or failure with the exception.
     */
    public interface DownloadListener {
        void onSuccess(String savePath);

        void onStart();

        void onProgress(int progress);

        void onError(Exception e);
    }

}
