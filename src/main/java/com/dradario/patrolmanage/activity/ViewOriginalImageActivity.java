package com.dradario.patrolmanage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.ali.fixHelper;
import com.dradario.patrolmanage.widget.photoview.PhotoView;
import com.dradario.patrolmanage.widget.photoview.PhotoViewAttacher;

public class ViewOriginalImageActivity
  extends AppCompatActivity
{
    private PhotoView photoView;
    private FrameLayout container;
    private PhotoViewAttacher attacher;
    /**
     * Starts false for each new instance of this activity.
     */
    private boolean hasLoaded = false;

    static
    {
        fixHelper.fixfunc(new int[]{4821, 4822, 4823, 4824, 4825, 4826, 4827});
    }

    /**
     * sender is the shared element for the scene transition, and url is the only data passed to
     * the viewer.
     */
    public static void start(Activity activity, View sender, String url)
    {
        Intent intent = new Intent(activity, ViewOriginalImageActivity.class);
        // The name "image" must match the sender view's transition name, or the shared element
        // will not pair.
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sender, "image");
        // Stored under the key "url", so any reader must use the same key.
        intent.putExtra("url", url);
        try
        {
            ActivityCompat.startActivity(activity, intent, compat.toBundle());
        }
        catch (IllegalArgumentException ex)
        {
            ex.printStackTrace();
            activity.startActivity(intent);
        }
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    protected native void setupListeners();

    protected native void setupToolbar();

    protected native void setupPhotoView();

    protected native void loadImage();

    @Override
    protected native void onDestroy();
}
