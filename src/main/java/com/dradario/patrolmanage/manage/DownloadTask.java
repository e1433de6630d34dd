package com.dradario.patrolmanage.manage;

import android.os.AsyncTask;

import com.ali.fixHelper;

/**
 * Raw AsyncTask bound to the DownloadManager given at construction; each step is a native method.
 */
class DownloadTask extends AsyncTask {

    DownloadManager downloadManager;

    static {
        fixHelper.fixfunc(new int[]{1007, 1008, 1009, 1010, 1011, 1012, 1013, 1014, 1015});
    }

    DownloadTask(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    private native String b(String url) throws Exception;

    @Override
    protected native void onPreExecute();

    protected native String a(Void... voids);

    @Override
    protected native Object doInBackground(Object[] params);

    protected native void a(Integer... values);

    @Override
    protected native void onProgressUpdate(Object[] values);

    protected native void a(String result);

    @Override
    protected native void onPostExecute(Object result);

}
