package com.dradario.patrolmanage.widget.photoview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.dradario.patrolmanage.manage.task.BackgroundTask;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the picture at a url into an ImageView off the main thread. A view that was given another
 * url meanwhile (a recycled row) keeps the newer one.
 */
public class UrlImageTask extends BackgroundTask {

    private final ImageView view;
    private final String url;
    private Bitmap bitmap;

    private UrlImageTask(ImageView view, String url) {
        super(view.getContext());
        this.view = view;
        this.url = url;
    }

    /** Clears the view, then loads the picture at url (nothing for an empty url). */
    public static void load(ImageView view, String url) {
        view.setImageDrawable(null);
        view.setTag(url);
        if (url != null && url.length() > 0) {
            new UrlImageTask(view, url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    protected boolean doInBackground() throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        return bitmap != null;
    }

    @Override
    protected void onSuccess() {
        if (url.equals(view.getTag())) {
            view.setImageBitmap(bitmap);
        }
    }

    /**
     * A picture that cannot be loaded leaves its view empty, without a message per picture.
     */
    @Override
    protected void onAfterWork() {
    }

    @Override
    protected void onFailure() {
    }

    @Override
    protected void onFinish() {
    }
}
