/*
 * Draws a tab row's decorations around its child tab views: a bottom border, a divider after every
 * tab but the last, and an indicator under the selected tab. The pager reports scrolling through
 * updateIndicator, which stores the position and offset and asks for a redraw. onDraw then reads
 * those fields, the colours from colorProvider and the interpolator to place the indicator.
 * Colours come from a custom provider when one is set, else from the built-in TabColorizer.
 * Passing plain colours drops the custom provider, and each setter ends with invalidate so the
 * next frame uses the new value.
 */
package com.dradario.library.smartlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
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

    /**
     * Starts as the default colour and is overwritten in each onDraw with the colour actually
     * painted, which may be a blend of two tabs.
     */
    private int indicatorColor;

    // indicator
    private float indicatorThickness;

    // bottom border
    private float bottomBorderThickness;

    /**
     * True only while the offset is above zero, that is, while the indicator sits between two
     * tabs.
     */
    private boolean indicatorAnimating;

    /**
     * When false, onDraw still draws the border and dividers but skips the indicator.
     */
    private boolean indicatorVisible;

    /**
     * The tab the indicator leaves from; positionOffset is how far, as a fraction, it has moved
     * towards tab selectedPosition + 1.
     */
    private int selectedPosition;
    private float positionOffset;

    /**
     * Both are recomputed in every onDraw; tabViewPosition holds the index of the tab after the
     * selected one.
     */
    private int tabCount;
    private int tabViewPosition;

    /**
     * Reused on every draw, so onDraw allocates no rectangle.
     */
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
     * Keeps the colour's red, green and blue and replaces its alpha: black with 0x20 becomes
     * 0x20000000, black at 32 of 255.
     */
    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * ratio weights color1 and 1 − ratio weights color2, channel by channel, truncated to int. For
     * white and black at 0.25, red is 255 × 0.25 = 63.75 → 63. Color.rgb makes the result fully
     * opaque.
     */
    private static int blend(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        final float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        final float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        final float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout does not call onDraw by default, and the border, dividers and indicator
        // are all painted there.
        setWillNotDraw(false);

        // The dp constants are scaled to pixels here: at density 2 the indicator is 16 px, the
        // border 4 px and the divider 2 px.
        final float density = getResources().getDisplayMetrics().density;
        indicatorColor = DEFAULT_INDICATOR_COLOR;
        indicatorThickness = DEFAULT_INDICATOR_THICKNESS_DP * density;
        bottomBorderThickness = DEFAULT_BOTTOM_BORDER_THICKNESS_DP * density;
        indicatorVisible = true;
        indicatorRect = new RectF();
        indicationInterpolator = IndicatorInterpolator.DEFAULT_INTERPOLATOR;

        defaultColorizer = new TabColorizer();
        // One colour each. The lookups wrap the position by the array length, so every tab uses
        // these colours.
        defaultColorizer.setIndicatorColors(indicatorColor);
        defaultColorizer.setDividerColors(withAlpha(DEFAULT_COLOR, DEFAULT_DIVIDER_ALPHA));

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStrokeWidth(DEFAULT_DIVIDER_THICKNESS_DP * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(withAlpha(DEFAULT_COLOR, DEFAULT_BOTTOM_BORDER_ALPHA));
    }

    int getIndicatorColor(int position) {
        return colorProvider().getIndicatorColor(position);
    }

    /**
     * Called while the pager scrolls: the indicator sits on position and moves positionOffset of
     * the way towards the next tab.
     */
    void updateIndicator(int position, float positionOffset) {
        selectedPosition = position;
        this.positionOffset = positionOffset;
        // An offset of exactly 0 means the pager rests on position, so nothing is animating.
        indicatorAnimating = positionOffset > 0f;
        invalidate();
    }

    boolean isIndicatorAnimating() {
        return indicatorAnimating;
    }

    int getDividerColor(int position) {
        return colorProvider().getDividerColor(position);
    }

    /**
     * The custom provider when one is set, else the default colours.
     */
    private SmartTabLayout.TabColorProvider colorProvider() {
        return tabColorizer != null ? tabColorizer : defaultColorizer;
    }

    private static final int DEFAULT_COLOR = Color.BLACK;
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;
    /**
     * Alpha values out of 255 (32 and 38), applied to DEFAULT_COLOR for the dividers and the
     * bottom border.
     */
    private static final byte DEFAULT_DIVIDER_ALPHA = 0x20;
    private static final byte DEFAULT_BOTTOM_BORDER_ALPHA = 0x26;
    private static final float DEFAULT_INDICATOR_THICKNESS_DP = 8f;
    private static final float DEFAULT_BOTTOM_BORDER_THICKNESS_DP = 2f;
    private static final float DEFAULT_DIVIDER_THICKNESS_DP = 1f;

    /**
     * <p>Set custom {@link SmartTabLayout.TabColorProvider} which returns indicator color for each tab by some position.</p>
     */
    void setCustomTabColorizer(SmartTabLayout.TabColorProvider tabColorizer) {
        // Passing null falls back to the default colours, because colorProvider uses
        // defaultColorizer whenever this field is null.
        this.tabColorizer = tabColorizer;
        invalidate();
    }

    void setDividerColors(int... colors) {
        // Plain colours replace any custom provider.
        tabColorizer = null;
        // At least one colour must be given: the lookup takes position modulo the array length,
        // and an empty array throws ArithmeticException on the next draw.
        defaultColorizer.setDividerColors(colors);
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        tabColorizer = null;
        defaultColorizer.setIndicatorColors(colors);
        invalidate();
    }

    void setIndicationInterpolator(IndicatorInterpolator interpolator) {
        indicationInterpolator = interpolator;
        invalidate();
    }

    /**
     * Draws the bottom border, the dividers between tabs and the indicator under the selected tab;
     * between two tabs the indicator's edges and colour are blended by the interpolator.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        // Taken from the current children on each draw, so added or removed tabs show up without
        // any other call.
        tabCount = getChildCount();

        // Runs the full width along the bottom: at height 100 with a 4 px border it covers y 96 to
        // 100, and the indicator is drawn over it later.
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);

        // The integer quarter keeps the dividers to the middle half, for example y 25 to 75 at
        // height 100. The loop stops one short, so the last tab gets no divider, and no tabs means
        // no dividers.
        final int dividerTop = height / 4;
        for (int i = 0; i < tabCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(getDividerColor(i));
            canvas.drawLine(child.getRight(), dividerTop, child.getRight(), height - dividerTop,
                    dividerPaint);
        }

        // Returns before any child lookup when there are no tabs, the indicator is hidden, or the
        // stored position is past the current children.
        if (tabCount == 0 || !indicatorVisible || selectedPosition >= tabCount) {
            return;
        }
        View selected = getChildAt(selectedPosition);
        float left = selected.getLeft();
        float right = selected.getRight();
        float thickness = indicatorThickness;
        indicatorColor = getIndicatorColor(selectedPosition);

        tabViewPosition = selectedPosition + 1;
        // Only moves the indicator while the pager is between tabs and a next tab exists; on the
        // last tab it stays under that tab.
        if (positionOffset > 0f && tabViewPosition < tabCount) {
            int nextColor = getIndicatorColor(tabViewPosition);
            if (indicatorColor != nextColor) {
                // The offset weights the next tab's colour, so at 0.25 the indicator is a quarter
                // of the way to it. Equal colours skip blend, which would otherwise force their
                // alpha to opaque.
                indicatorColor = blend(nextColor, indicatorColor, positionOffset);
            }
            View next = getChildAt(tabViewPosition);
            float startOffset = indicationInterpolator.interpolateStart(positionOffset);
            float endOffset = indicationInterpolator.interpolateEnd(positionOffset);
            // Each edge is a linear mix of the two tabs' edges. With tabs spanning 0–100 and
            // 100–250 at offset 0.5, the default curves give left ≈ 1.6 and right ≈ 247.6, so the
            // indicator spans nearly both tabs.
            left = startOffset * next.getLeft() + (1f - startOffset) * left;
            right = endOffset * next.getRight() + (1f - endOffset) * right;
            // With the default interpolator, a 16 px indicator is about 8 px thick midway between
            // two tabs.
            thickness = thickness * indicationInterpolator.getThickness(positionOffset);
        }

        indicatorPaint.setColor(indicatorColor);
        // The indicator sits on the bottom edge and grows upwards by its thickness.
        indicatorRect.set(left, height - thickness, right, height);
        canvas.drawRect(indicatorRect, indicatorPaint);
    }

    /**
     * Default implementation of {@link SmartTabLayout.TabColorProvider} interface which returns color for tab with given
     * position.
     */
    private static class TabColorizer implements SmartTabLayout.TabColorProvider {

        /**
         * Each array is kept as given, so a caller's later change to an array it passed shows on
         * the next draw.
         */
        private int[] indicatorColors;
        private int[] dividerColors;

        static {
            fixHelper.fixfunc(new int[]{3879, 3880, 3881, 3882, 3883, 3884});
        }

        private TabColorizer() {
        }

        /**
         * The colours repeat when there are more tabs than colours.
         */
        @Override
        public final int getIndicatorColor(int position) {
            // With three colours, tab 4 takes colour 4 % 3 = 1.
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }

        /**
         * Sets indicator colors.
         *
         * @param colors new colors to set.
         */
        void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }

        /**
         * Sets divider colors.
         *
         * @param colors new colors to set.
         */
        void setDividerColors(int... colors) {
            dividerColors = colors;
        }

    }

}
