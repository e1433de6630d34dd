package com.dradario.patrolmanage.widget.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ali.fixHelper;

/**
 * An ImageView whose drawing, measuring and px/dp conversion are native. Both constructors store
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


    @Override
    protected native void onDraw(Canvas canvas);

    @Override
    protected native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    public native int pxToDp(float px);

    public native int dpToPx(float dp);

}
