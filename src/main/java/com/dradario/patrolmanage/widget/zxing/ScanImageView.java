package com.dradario.patrolmanage.widget.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ali.fixHelper;

/**
 * An ImageView drawn as the square scan frame. Both constructors store
 * the context, so it is set whichever one is used.
 */
public class ScanImageView extends ImageView{

    private Context context;

    // Binds the native method implementations.
    static {
        fixHelper.fixfunc(new int[]{1759, 1760, 1761, 1762});
    }

    public ScanImageView(Context context, AttributeSet atr) {
        super(context, atr);
        this.context = context;
    }
    public ScanImageView(Context context){
        super(context);
        this.context = context;
    }


    /** Paint of the four corner marks of the scan frame. */
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Draws the image, then a corner mark in each corner of the frame.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int length = Math.min(dpToPx(16), Math.min(width, height) / 2);
        int thick = dpToPx(3);
        cornerPaint.setColor(Color.GREEN);
        canvas.drawRect(0, 0, length, thick, cornerPaint);
        canvas.drawRect(0, 0, thick, length, cornerPaint);
        canvas.drawRect(width - length, 0, width, thick, cornerPaint);
        canvas.drawRect(width - thick, 0, width, length, cornerPaint);
        canvas.drawRect(0, height - thick, length, height, cornerPaint);
        canvas.drawRect(0, height - length, thick, height, cornerPaint);
        canvas.drawRect(width - length, height - thick, width, height, cornerPaint);
        canvas.drawRect(width - thick, height - length, width, height, cornerPaint);
    }

    /**
     * The scan frame is square: its side is the smaller of the measured width and height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int side = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (side == 0) {
            side = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(side, side);
    }

    public int pxToDp(float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

}
