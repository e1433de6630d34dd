/*
 * Full-screen viewer for one picture given by a url. start opens it with a shared-element
 * transition named "image", the same name setupPhotoView gives the PhotoView. onCreate wires a
 * PhotoViewAttacher for tap and drag, sets a long-press listener on the picture and a click
 * listener on its container, then loads the url into the view. The attacher is released in
 * onDestroy.
 */
package com.dradario.patrolmanage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.widget.photoview.PhotoView;
import com.dradario.patrolmanage.widget.photoview.PhotoViewAttacher;
import com.dradario.patrolmanage.widget.photoview.UrlImageTask;

public class ViewOriginalImageActivity
  extends AppCompatActivity
{
    private PhotoView photoView;
    private FrameLayout container;
    private PhotoViewAttacher attacher;
    private boolean hasLoaded = false;

    static
    {
        fixHelper.fixfunc(new int[]{4821, 4822, 4823, 4824, 4825, 4826, 4827});
    }

    public static void start(Activity activity, View sender, String url)
    {
        Intent intent = new Intent(activity, ViewOriginalImageActivity.class);
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sender, "image");
        intent.putExtra("url", url);
        try
        {
            // If starting with the transition options throws IllegalArgumentException, the viewer
            // is started again without them.
            ActivityCompat.startActivity(activity, intent, compat.toBundle());
        }
        catch (IllegalArgumentException ex)
        {
            ex.printStackTrace();
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_original_image);
        container = findViewById(R.id.container);
        photoView = findViewById(R.id.photo_view);
        // setupPhotoView must run before setupListeners, which uses the attacher it creates.
        setupToolbar();
        setupPhotoView();
        setupListeners();
        loadImage();
    }

    protected void setupListeners() {
        attacher.setOnViewTapListener(new ViewOriginalImageActivity$1(this));
        attacher.setOnViewDragListener(new ViewOriginalImageActivity$2(this));
        photoView.setOnLongClickListener(new ViewOriginalImageActivity$3(this));
        container.setOnClickListener(new ViewOriginalImageActivity$4(this));
    }

    protected void setupToolbar() {
        // Full screen, no bar: the picture alone on black.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    protected void setupPhotoView() {
        ViewCompat.setTransitionName(photoView, "image");
        attacher = new PhotoViewAttacher(photoView);
    }

    protected void loadImage() {
        // hasLoaded turns a second call into a no-op, so the url is loaded once per instance.
        if (hasLoaded) {
            return;
        }
        hasLoaded = true;
        // The url comes from the "url" extra that start puts in the intent.
        UrlImageTask.load(photoView, getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the attacher made in setupPhotoView.
        attacher.cleanup();
        super.onDestroy();
    }
}
