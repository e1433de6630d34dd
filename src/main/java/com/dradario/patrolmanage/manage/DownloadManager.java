package com.dradario.patrolmanage.manage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.ali.fixHelper;

import java.io.File;

public class DownloadManager {

    private Context context;
    private DownloadInfo info;
    private DownloadListener listener;

    private DownloadManager(Context context) {
        this.context = context;
    }

    /**
     * Starts describing a new download with the package's url; the setters below fill in the rest.
     */
    public DownloadManager newDownload(String url) {
        info = new DownloadInfo();
        info.owner = this;
        info.url = url;
        return this;
    }

    /**
     * The path the package is saved to: the file name in the download folder.
     */
    public String getSavePath() {
        info.savePath = DOWNLOAD_DIR + info.fileName;
        return info.savePath;
    }

    /**
     * Sets the file name the package is saved under.
     */
    public DownloadManager setFileName(String value) {
        info.fileName = value;
        return this;
    }

    /**
     * Sets the version being downloaded.
     */
    public DownloadManager setVersion(String value) {
        info.version = value;
        return this;
    }

    public DownloadManager setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Downloads the described package in the background; the listener hears how it goes.
     */
    public void start() {
        new DownloadTask(this).execute();
    }

    /**
     * Opens a downloaded package with the system installer.
     */
    public void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Newer systems refuse file:// uris across apps: the file goes out through the provider.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    String getUrl() {
        return info.url;
    }

    DownloadListener getListener() {
        return listener;
    }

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
