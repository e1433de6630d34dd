package com.dradario.patrolmanage.manage;

import android.os.AsyncTask;

import com.ali.fixHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Raw AsyncTask bound to the DownloadManager given at construction: fetches its url into its save
 * path and reports start, progress and the outcome to its listener.
 */
class DownloadTask extends AsyncTask {

    DownloadManager downloadManager;

    static {
        fixHelper.fixfunc(new int[]{1007, 1008, 1009, 1010, 1011, 1012, 1013, 1014, 1015});
    }

    DownloadTask(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /**
     * Why the download failed; read on the main thread once it has finished.
     */
    private Exception error;

    /**
     * Fetches url into the save path, publishing the percentage done, and returns the path. A
     * partly written file is removed on failure.
     */
    private String download(String url) throws Exception {
        File file = new File(downloadManager.getSavePath());
        File dir = file.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        publishProgress(percent);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (Exception e) {
            file.delete();
            throw e;
        } finally {
            connection.disconnect();
        }
        return file.getPath();
    }

    @Override
    protected void onPreExecute() {
        DownloadManager.DownloadListener listener = downloadManager.getListener();
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * Runs off the main thread; null means the download failed and error says why.
     */
    protected String downloadInBackground(Void... voids) {
        try {
            return download(downloadManager.getUrl());
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return downloadInBackground(new Void[0]);
    }

    protected void onDownloadProgress(Integer... values) {
        DownloadManager.DownloadListener listener = downloadManager.getListener();
        if (listener != null) {
            listener.onProgress(values[0]);
        }
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        onDownloadProgress((Integer) values[0]);
    }

    protected void onDownloadFinished(String result) {
        DownloadManager.DownloadListener listener = downloadManager.getListener();
        if (listener == null) {
            return;
        }
        if (result != null) {
            listener.onSuccess(result);
        } else {
            listener.onError(error);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        onDownloadFinished((String) result);
    }

}
