package com.dradario.patrolmanage.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.util.AttributeSet;

public class ResizeKeyboardView extends KeyboardView {

    public ResizeKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ResizeKeyboardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is always 3/8 of the offered width, whatever heightMeasureSpec says. Example:
        // 1080px wide gives 405px tall.
        setMeasuredDimension(width, width * 3 / 8);

    }

}
