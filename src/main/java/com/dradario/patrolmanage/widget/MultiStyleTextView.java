/*
 * Text view whose text is assembled from pieces through SpanBuilder, each piece with its own size
 * in sp or made clickable. newBuilder captures the current color and size as defaults. Calls to
 * the append methods add pieces in order, and build puts the result into this view and enables
 * link clicks. setMultiText is a two-line shortcut that can be called from any thread.
 */
package com.dradario.patrolmanage.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class MultiStyleTextView extends AppCompatTextView {

    public MultiStyleTextView(Context context) {
        this(context, null);
    }

    public MultiStyleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * Shows a small label line above a larger value, e.g. a total with its caption.
     */
    public void setMultiText(final String label, final String value) {
        // Off the main thread, the call reposts itself to the main looper, where this check passes
        // on the second run.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Called from a list's background load: the view is changed on its own thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    setMultiText(label, value);
                }
            });
            return;
        }
        // Label at 12 sp and value at 20 sp. The "\n" sits inside the label's span and puts the
        // value on its own line.
        newBuilder().appendSized(label + "\n", 12).appendSized(value, 20).build();
    }

    public SpanBuilder newBuilder() {
        // getTextSize returns pixels, so defaultSize is in px while the append methods take sp.
        return new SpanBuilder(getCurrentTextColor(), getTextSize());
    }

    /**
     * Inner class, so getResources and setText act on the enclosing view. Nothing is shown until
     * build is called.
     */
    public final class SpanBuilder {

        /**
         * Accumulates pieces in append order. build hands this same builder to setText.
         */
        private SpannableStringBuilder builder = new SpannableStringBuilder();

        private int defaultColor;
        private float defaultSize;

        /**
         * A value of 0 means unset and makes appendLink use the matching default.
         */
        private int spanColor;
        private float spanSize;

        public SpanBuilder(int defaultColor, float defaultSize) {
            this.defaultColor = defaultColor;
            this.defaultSize = defaultSize;
        }

        public SpanBuilder append(String text) {
            // Adds text without spans, so it takes the view's own size and color.
            builder.append(text);
            return this;
        }

        public SpanBuilder appendSized(String text, float textSize) {
            // TextView字体单位是sp, 填充文字大小时需要转换成px
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // applyDimension scales sp by scaledDensity: 12 sp at 2.0 gives 24 px, and 20 sp at
            // 1.75 gives 35. The int cast below drops any fraction.
            float pxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm);
            // EXCLUSIVE_EXCLUSIVE keeps text appended after this piece out of its size.
            builder.append(text, new AbsoluteSizeSpan((int) pxSize, false), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder appendClickable(String text,
                                           int textColor, float textSize,
                                           boolean underline, OnClickListener clickListener) {

            // TextView字体单位是sp, 填充文字大小时需要转换成px
            DisplayMetrics dm = getResources().getDisplayMetrics();
            float pxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm);

            SpannableString spannableString = new SpannableString(text);
            // The size span is set on the piece before it is appended, so the piece carries both a
            // size span and the clickable span over the same range.
            spannableString.setSpan(new AbsoluteSizeSpan((int) pxSize, false), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString, new StyledClickableSpan(text, textColor, underline, clickListener), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return this;
        }

        public SpanBuilder appendLink(String text, OnClickListener clickListener) {

            // Links are always underlined and use spanColor or spanSize when non-zero, otherwise
            // the defaults captured by newBuilder.
            return appendClickable(text,
                    this.spanColor != 0 ? this.spanColor : this.defaultColor,
                    this.spanSize != 0 ? this.spanSize : this.defaultSize,
                    true, clickListener);
        }

        public void build() {

            setText(this.builder);

            // A transparent highlight hides the background that would otherwise flash behind a
            // tapped link.
            setHighlightColor(Color.TRANSPARENT);
            // Without LinkMovementMethod, taps never reach ClickableSpan.onClick.
            setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    /**
     * Clickable span that draws in its own color and underline setting, rather than the view's
     * link color.
     */
    private final class StyledClickableSpan extends ClickableSpan {

        private String text;
        private int color;
        private boolean underline;
        private OnClickListener clickListener;

        public StyledClickableSpan(String text, int color, boolean underline, OnClickListener clickListener) {
            this.text = text;
            this.color = color;
            this.underline = underline;
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View view) {

            // With a null listener, a click does nothing.
            if (this.clickListener != null)
                this.clickListener.onClick(view);
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            // Overrides ClickableSpan's default of link color plus underline.
            ds.setColor(this.color);
            ds.setUnderlineText(this.underline);
        }

    }
}
