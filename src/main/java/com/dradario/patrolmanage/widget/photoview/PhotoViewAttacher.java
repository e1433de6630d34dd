/*
 * Adds zoom and pan to an ImageView by drawing its picture through a matrix instead of a scale
 * type. The matrix is built from two parts: baseMatrix fits the picture into the view, and
 * suppMatrix holds the user's zoom and pan on top of it. Touch events reach a ScaleGestureDetector
 * for pinches and a GestureDetector for taps, double taps, long presses and scrolls. Both
 * detectors end in setScale or a translation of suppMatrix, and then apply() keeps the picture in
 * bounds and sets the product. update() rebuilds the fit, and a PhotoView calls it whenever its
 * picture or size changes.
 */
package com.dradario.patrolmanage.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: the picture is fitted to the view, pinch or double tap zooms
 * (1x to 3x), a drag pans the zoomed picture. A tap and a drag of the unzoomed picture go to the
 * listeners; a long press goes to the view's own long-click listener.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    /** A tap on the view, at view coordinates. */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /** A drag of the picture while it is not zoomed. */
    public interface OnViewDragListener {
        void onDragStart();

        void onDrag(View view, float dx, float dy);
    }

    /**
     * The upper zoom bound, relative to the fitted picture. The lower bound is the fit itself (1).
     */
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    /**
     * drawMatrix is always baseMatrix followed by suppMatrix. It is recomputed in apply() and is
     * what the view draws with and what getDisplayRect() maps through.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnViewTapListener tapListener;
    private OnViewDragListener dragListener;
    /**
     * True from the first unzoomed scroll of a gesture until its ACTION_UP or ACTION_CANCEL, so
     * that onDragStart fires once per drag.
     */
    private boolean dragging;

    public PhotoViewAttacher(ImageView view) {
        imageView = view;
        // Taking the view's touch listener replaces any earlier one. The PhotoView link lets the
        // view call update() by itself later.
        imageView.setOnTouchListener(this);
        if (view instanceof PhotoView) {
            ((PhotoView) view).attacher = this;
        }
        GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the detector report the scrolls, taps and long
                // press that follow it.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap fires only once no second tap can follow, so a double tap
                // never also reports a tap.
                if (tapListener != null) {
                    tapListener.onViewTap(imageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles the zoom: above 1.01 (a margin for float drift) it goes back to the fit,
                // otherwise it goes to 3x around the tapped point.
                setScale(getScale() > 1.01f ? 1f : MAX_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                imageView.performLongClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // While a pinch is running, its finger movement must not also pan the picture.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                if (getScale() > 1.01f) {
                    // dx and dy are the distance moved since the last scroll, measured from the
                    // old point to the new one, so they are negated. apply() then keeps the pan
                    // within the picture's edges.
                    suppMatrix.postTranslate(-dx, -dy);
                    apply();
                } else if (dragListener != null) {
                    if (!dragging) {
                        dragging = true;
                        dragListener.onDragStart();
                    }
                    // Only an unzoomed picture is dragged out to the listener. A zoomed picture
                    // pans instead.
                    dragListener.onDrag(imageView, -dx, -dy);
                }
                return true;
            }
        };
        gestureDetector = new GestureDetector(view.getContext(), listener);
        scaleDetector = new ScaleGestureDetector(view.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // The detector reports the change since its last event, so multiplying by
                        // the current scale gives the absolute zoom. For example, 2.0 times 1.2
                        // gives 2.4.
                        float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                        setScale(target, detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        // Fits whatever picture the view already holds. A view that is not laid out yet gets an
        // identity base until its size change calls update() again.
        update();
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        tapListener = listener;
    }

    public void setOnViewDragListener(OnViewDragListener listener) {
        dragListener = listener;
    }

    /** The zoom over the fitted picture: 1 when fitted. */
    public float getScale() {
        // Reading the x scale alone is enough because suppMatrix only ever gets uniform postScale
        // and postTranslate calls, never a rotation.
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Zooms to the given scale (clamped to 1..3) around a point of the view. */
    public void setScale(float scale, float focusX, float focusY) {
        float target = Math.max(1f, Math.min(MAX_SCALE, scale));
        // Turns the wanted absolute zoom into a step. For example, going from 1.5 to 3 means
        // postScale by 2 around the focus point.
        float factor = target / getScale();
        suppMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    /** Fits the current picture to the view again and drops any zoom. */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        // The fit uses the area inside the padding.
        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        suppMatrix.reset();
        // With no picture, no laid-out size or no intrinsic size (a color drawable, say),
        // baseMatrix stays identity.
        if (drawable != null && vw > 0 && vh > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        // The view only draws through setImageMatrix while its scale type is MATRIX.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        apply();
    }

    /** The picture's bounds on the view, or null without a picture. */
    public RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Maps the picture's intrinsic bounds through the current drawMatrix, so the result is
        // only as fresh as the last apply().
        drawMatrix.mapRect(rect);
        return rect;
    }

    /** Stops listening to the view. */
    public void cleanup() {
        // Unhooking the PhotoView stops its later size and picture changes from calling update()
        // on this attacher.
        imageView.setOnTouchListener(null);
        if (imageView instanceof PhotoView) {
            ((PhotoView) imageView).attacher = null;
        }
        tapListener = null;
        dragListener = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When a finger lifts or the gesture is cancelled, an unzoomed drag ends: the view's
        // translationY and alpha are animated back to 0 and 1.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                dragging = false;
                v.animate().translationY(0).alpha(1f).start();
            }
        }
        // The scale detector is fed first, so isInProgress() is already current when the gesture
        // detector calls onScroll for the same event.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Keeps the zoomed picture over the view, then shows base x zoom. */
    private void apply() {
        // drawMatrix must be current before getDisplayRect() is called below, because that method
        // maps through it.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = 0;
            float dy = 0;
            int vw = imageView.getWidth();
            int vh = imageView.getHeight();
            // A picture narrower than the view is centered. For example, with a view width of 1080
            // and a rect 800 wide with left 100, dx = 140 - 100 = 40. A wider picture only has a
            // gap at one edge closed, such as left 50 giving dx -50.
            if (rect.width() <= vw) {
                dx = (vw - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < vw) {
                dx = vw - rect.right;
            }
            if (rect.height() <= vh) {
                dy = (vh - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < vh) {
                dy = vh - rect.bottom;
            }
            // The correction goes into suppMatrix so that it persists into the next scroll or
            // zoom, and then drawMatrix is rebuilt with it.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        imageView.setImageMatrix(drawMatrix);
    }
}
