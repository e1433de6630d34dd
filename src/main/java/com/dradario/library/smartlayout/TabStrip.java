package com.dradario.library.smartlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ali.fixHelper;

/**
 * A {@link View} which draws a tabs inside a {@link SmartTabLayout}.
 */
public class TabStrip extends LinearLayout {

    private IndicatorInterpolator indicationInterpolator;
    private Paint indicatorPaint;
    private Paint dividerPaint;
    private Paint bottomBorderPaint;

    private int indicatorColor;

    // indicator
    private float indicatorThickness;

    // bottom border
    private float bottomBorderThickness;

    private boolean indicatorAnimating;

    private boolean indicatorVisible;

    private int selectedPosition;
    private float positionOffset;

    private int tabCount;
    private int tabViewPosition;

    private RectF indicatorRect;

    /**
     * 提供自定义色彩解决方案
     */
    private SmartTabLayout.TabColorProvider tabColorizer;

    /**
     * Default {@link SmartTabLayout.TabColorProvider} implementation.
     */
    private TabColorizer defaultColorizer;

    static {
        fixHelper.fixfunc(new int[]{6832, 6833, 6834, 6835, 6836, 6837, 6838, 6839, 6840, 6841});
    }

    /**
     * Replaces the alpha of color and keeps its RGB. Only the low 8 bits of alpha reach the
     * channel, so a negative byte such as -128 gives alpha 0x80.
     */
    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Mixes the two colors channel by channel: ratio 1 gives color1 and 0 gives color2. Example:
     * red 200 and red 100 at ratio 0.25 give 50 + 75 = 125. Fractions are truncated by the int
     * cast. Color.rgb makes the result fully opaque, so any input alpha is dropped. For a ratio
     * between 0 and 1, each channel stays between the two inputs.
     */
    private static int blend(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        final float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        final float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        final float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Package-private, so only code in this package creates a strip.
     */
    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    native int getIndicatorColor(int position);

    native void updateIndicator(int position, float positionOffset);

    native boolean isIndicatorAnimating();

    native int getDividerColor(int position);

    /**
     * <p>Set custom {@link SmartTabLayout.TabColorProvider} which returns indicator color for each tab by some position.</p>
     */
    native void setCustomTabColorizer(SmartTabLayout.TabColorProvider tabColorizer);

    native void setDividerColors(int... colors);

    native void setSelectedIndicatorColors(int... colors);

    native void setIndicationInterpolator(IndicatorInterpolator interpolator);

    @Override
    protected native void onDraw(Canvas canvas);

    /**
     * Default implementation of {@link SmartTabLayout.TabColorProvider} interface which returns color for tab with given
     * position.
     */
    private static class TabColorizer implements SmartTabLayout.TabColorProvider {

        /**
         * Per-tab color tables, one for the indicator and one for the dividers, each replaced
         * through its own setter.
         */
        private int[] indicatorColors;
        private int[] dividerColors;

        static {
            fixHelper.fixfunc(new int[]{3879, 3880, 3881, 3882, 3883, 3884});
        }

        private TabColorizer() {
        }

        @Override
        public final native int getIndicatorColor(int position);

        @Override
        public final native int getDividerColor(int position);

        /**
         * Sets indicator colors.
         *
         * @param colors new colors to set.
         */
        native void setIndicatorColors(int... colors);

        /**
         * Sets divider colors.
         *
         * @param colors new colors to set.
         */
        native void setDividerColors(int... colors);

    }

}
