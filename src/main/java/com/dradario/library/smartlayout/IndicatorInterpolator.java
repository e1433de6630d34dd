/*
 * Works out where the tab indicator's two edges sit while a pager is a fraction progress of the
 * way from one tab to the next, and how thick the indicator is meanwhile. TabStrip passes the same
 * progress to interpolateStart for the left edge and interpolateEnd for the right, and multiplies
 * its thickness by getThickness. Two shared instances exist, and forId picks one by id.
 */
package com.dradario.library.smartlayout;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ali.fixHelper;

/**
 * An Interpolator helper to interpolate the tab indicator between two Tabs.
 */
public abstract class IndicatorInterpolator {

    /**
     * A shared BlendInterpolator with exponent 3, built in the static block below. TabStrip uses
     * it until another interpolator is set.
     */
    public static final IndicatorInterpolator DEFAULT_INTERPOLATOR;
    public static final IndicatorInterpolator ALTERNATE_INTERPOLATOR;

    static {
        fixHelper.fixfunc(new int[]{6706, 6707});
        DEFAULT_INTERPOLATOR = new BlendInterpolator();
        ALTERNATE_INTERPOLATOR = new LinearInterpolator();
    }

    /**
     * Id 0 gives the blended curve and id 1 the linear one; any other id throws
     * IllegalArgumentException.
     */
    public static IndicatorInterpolator forId(int id) {
        switch (id) {
            case 0:
                return DEFAULT_INTERPOLATOR;
            case 1:
                return ALTERNATE_INTERPOLATOR;
            default:
                throw new IllegalArgumentException("Unknown id: " + id);
        }
    }

    /**
     * For progress from 0 to 1, returns the share of the way the left edge has moved towards the
     * next tab.
     */
    public abstract float interpolateStart(float progress);

    public abstract float interpolateEnd(float progress);

    public float getThickness(float progress) {
        // The thickness factor: the indicator keeps its full thickness unless a subclass says
        // otherwise.
        return 1f;
    }

    /**
     * Both edges move in step with progress, so the indicator slides without thinning.
     */
    public static class LinearInterpolator extends IndicatorInterpolator {

        static {
            fixHelper.fixfunc(new int[]{3434, 3435, 3436});
        }

        @Override
        public float interpolateStart(float progress) {
            return progress;
        }

        @Override
        public float interpolateEnd(float progress) {
            return progress;
        }
    }

    public static class BlendInterpolator extends IndicatorInterpolator {

        private Interpolator startInterpolator;
        private Interpolator endInterpolator;

        static {
            fixHelper.fixfunc(new int[]{3485, 3486, 3487, 3488, 3489});
        }

        public BlendInterpolator() {
            this(DEFAULT_EXPONENT);
        }

        /**
         * Android's curves raise progress to twice the exponent. At exponent 3 and progress 0.5,
         * the start edge gives 0.5^6 ≈ 0.016 and the end edge gives 1 − 0.5^6 ≈ 0.984.
         */
        public BlendInterpolator(float exponent) {
            startInterpolator = new AccelerateInterpolator(exponent);
            endInterpolator = new DecelerateInterpolator(exponent);
        }

        /**
         * The start edge accelerates: it lags behind while the end edge runs ahead.
         */
        @Override
        public float interpolateStart(float progress) {
            return startInterpolator.getInterpolation(progress);
        }

        @Override
        public float interpolateEnd(float progress) {
            return endInterpolator.getInterpolation(progress);
        }

        /**
         * The indicator thins while it is stretched between two tabs and is whole at either end.
         */
        @Override
        public float getThickness(float progress) {
            // The denominator is 1 at progress 0 and at progress 1. At 0.5 with the default
            // exponent it is 1 − 0.016 + 0.984 ≈ 1.97, so the factor is about 0.51.
            return 1f / (1.0f - interpolateStart(progress) + interpolateEnd(progress));
        }

        private static final float DEFAULT_EXPONENT = 3.0f;
    }
}
