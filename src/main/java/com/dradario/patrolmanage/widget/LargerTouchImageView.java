/*
 * Image view that enlarges the area in which its parent passes touches on to it.
 * onAttachedToWindow calls updateTouchArea, which posts a runnable. When it runs, the view's hit
 * rect is read into touchRect and turned into larger bounds using touchMode and the four touch
 * offsets. Those bounds are then set on the parent as a TouchDelegate aimed at this view.
 */
package com.dradario.patrolmanage.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;

public class LargerTouchImageView extends AppCompatImageView {

    /**
     * Chooses which edges grow: 0 takes top and bottom from the hit rect, 1 takes left and right,
     * and any other value takes all four. Because it is a final 0, only the first branch ever
     * runs.
     */
    private final int touchMode = 0;
    /**
     * Pixels added past the computed bounds: subtracted on the left and top, added on the right
     * and bottom. All four stay 0 in this class.
     */
    private int touchLeft = 0;
    private int touchTop = 0;
    private int touchRight = 0;
    private int touchBottom = 0;

    /**
     * Reused: getHitRect fills it in parent coordinates, then set overwrites it with the delegate
     * bounds.
     */
    private Rect touchRect = new Rect();

    public LargerTouchImageView(Context context) {
        this(context, null);
    }

    public LargerTouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargerTouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        updateTouchArea();
    }

    private void updateTouchArea() {

        final LargerTouchImageView owner = this;
        final View target = this;

        // Deferred with post because getHitRect, getWidth and getHeight need layout results, which
        // may not exist yet during onAttachedToWindow.
        post(new Runnable() {
            @Override
            public void run() {

                owner.getHitRect(owner.touchRect);

                int extraPaddingLeft = 0;
                int extraPaddingTop = 0;
                int extraPaddingRight = 0;
                int extraPaddingBottom = 0;
                if (owner.touchMode == 0) {
                    // 垂直扩展
                    extraPaddingTop = owner.touchRect.top;
                    extraPaddingBottom = owner.touchRect.bottom;
                } else if (owner.touchMode == 1) {
                    // 水平扩展
                    extraPaddingLeft = owner.touchRect.left;
                    extraPaddingRight = owner.touchRect.right;
                } else {
                    // 上下左右全体扩展
                    extraPaddingTop = owner.touchRect.top;
                    extraPaddingBottom = owner.touchRect.bottom;
                    extraPaddingLeft = owner.touchRect.left;
                    extraPaddingRight = owner.touchRect.right;
                }

                extraPaddingLeft -= owner.touchLeft;
                extraPaddingTop -= owner.touchTop;
                extraPaddingRight += owner.touchRight;
                extraPaddingBottom += owner.touchBottom;

                // Example in mode 0: hit rect (10, 20, 110, 60), width 100, height 40. Top 20 and
                // bottom 60 give bounds (0, -20, 100, 100).
                owner.touchRect.set(-extraPaddingLeft, -extraPaddingTop,
                        owner.getWidth() + extraPaddingRight, owner.getHeight()
                                + extraPaddingBottom);

                // 通知父View，重新设置可触摸区
                View parentView = (View) owner.getParent();
                // getParent is cast to View, so the parent must be a View. A parent holds one
                // TouchDelegate, so this replaces any it already had.
                parentView.setTouchDelegate(new TouchDelegate(owner.touchRect, target));
            }
        });

    }

}
