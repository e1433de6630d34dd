package com.dradario.patrolmanage.widget.photoview;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Zoom limits of the photo viewer and where a drag goes.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewAttacherTest {

    private PhotoView view;
    private PhotoViewAttacher attacher;
    private float dragged;

    @Before
    public void setUp() {
        view = new PhotoView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 400, 400);
        attacher = new PhotoViewAttacher(view);
        view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        attacher.setOnViewDragListener(new PhotoViewAttacher.OnViewDragListener() {
            @Override
            public void onDragStart() {
            }

            @Override
            public void onDrag(View v, float dx, float dy) {
                dragged += dy;
            }
        });
    }

    @Test
    public void zoomStaysBetweenFittedAndThreeTimesAndANewPictureIsFittedAgain() {
        assertEquals(400f, attacher.getDisplayRect().width(), 0.01f);
        attacher.setScale(5f, 200, 200);
        assertEquals(3f, attacher.getScale(), 0.01f);
        attacher.setScale(0.2f, 200, 200);
        assertEquals(1f, attacher.getScale(), 0.01f);
        attacher.setScale(2f, 0, 0);
        view.setImageBitmap(Bitmap.createBitmap(50, 100, Bitmap.Config.ARGB_8888));
        assertEquals(1f, attacher.getScale(), 0.01f);
        assertEquals(200f, attacher.getDisplayRect().width(), 0.01f);
    }

    @Test
    public void aDragOfTheFittedPictureGoesToTheListenerAndOfAZoomedOneMovesIt() {
        drag(100);
        assertEquals(100f, dragged, 1f);

        attacher.setScale(2f, 200, 200);
        float top = attacher.getDisplayRect().top;
        drag(100);
        assertEquals(100f, dragged, 1f);
        assertEquals(top + 100, attacher.getDisplayRect().top, 1f);
    }

    private void drag(float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 100 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 200, 100 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 200, 100 + dy, 0));
    }
}
