/*
 * Image view that draws its image cropped into a circle through a BitmapShader, with an optional
 * fill circle behind it, text centred on top and a border ring last. The constructor reads styled
 * attributes, then initialize sets up the paints and calls setup. setup computes a square inside
 * the padding, the border and image radii, the paint settings and the shader matrix. Image setters
 * rebuild the bitmap via initializeBitmap, which calls setup, and size or padding changes call
 * setup directly. With disableCircularTransformation set, drawing falls back to plain ImageView.
 */
package com.dradario.patrolmanage.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dradario.patrolmanage.R;

/**   
 * 图像上添加文字  
 *
 */
@SuppressWarnings("deprecation")
public class TextImageView extends ImageView {

    // ===========================================================
    // Constants
    // ===========================================================

    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    /**
     * Pixel format for bitmaps rendered from drawables that are not BitmapDrawables.
     */
    private static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;

    // ===========================================================
    // Fields
    // ===========================================================

    private final RectF drawableRect = new RectF();
    /**
     * Centred square inside the padding; the border circle is drawn in it, and drawableRect, the
     * image area, starts from it.
     */
    private final RectF borderRect = new RectF();

    /**
     * Reused by updateShader, which resets it before each use.
     */
    private final Matrix shaderMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint fillPaint = new Paint();
    private final Paint textPaint = new Paint();

    private int borderColor = Color.BLACK;
    private CharSequence text;
    /**
     * Pixels: the constructor takes getDimensionPixelSize, whose default of 12 is also in pixels.
     */
    private float textSize = 12;
    private int textColor = Color.BLACK;
    private int borderWidth = 0;
    /**
     * Transparent means onDraw skips the fill circle.
     */
    private int fillColor = Color.TRANSPARENT;

    /**
     * Null when the transformation is disabled, when there is no drawable, or when conversion
     * fails; onDraw then draws nothing.
     */
    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;

    private float drawableRadius;
    private float borderRadius;

    private ColorFilter colorFilter;

    /**
     * When true, the image circle is not inset by the border width and runs under the ring.
     */
    private boolean borderOverlay;
    private boolean disableCircularTransformation;
    /**
     * Image and padding setters reached before initialize, such as from ImageView's own
     * constructor, find this false and only mark needsRebuild. initialize later runs setup in
     * full.
     */
    private boolean initialized;
    private boolean needsRebuild;

    // ===========================================================
    // Constructors
    // ===========================================================

    public TextImageView(Context context) {
        this(context, null);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without this, onDraw would not be called.
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextImageView, defStyle, 0);
        // Text from the layout is stored as given and is not passed through ellipsizeText.
        text = a.getText(R.styleable.TextImageView_text);

        borderColor = a.getColor(R.styleable.TextImageView_borderColor, Color.BLACK);
        textSize = a.getDimensionPixelSize(R.styleable.TextImageView_textSize, 12);
        borderWidth = a.getDimensionPixelSize(R.styleable.TextImageView_borderWidth, 0);
        textColor = a.getColor(R.styleable.TextImageView_textColor, Color.BLACK);
        borderOverlay = a.getBoolean(R.styleable.TextImageView_borderOverlay, false);
        fillColor = a.getColor(R.styleable.TextImageView_fillColor, Color.TRANSPARENT);
        // The TypedArray must be recycled once the values are read.
        a.recycle();

        initialize();
    }

    // ===========================================================
    // Public methods
    // ===========================================================

    /**
     *设置文本
     * @param text
     */
    public void setText(CharSequence text) {

        // this.text holds the ellipsized form, so repeating a long text that was shortened does
        // not match and is measured again.
        if (sameText(this.text, text)) {
            return;
        }

        // Ellipsized against the current square width. Text set before layout stays whole, and
        // setup does not recheck it later.
        this.text = ellipsizeText(text);
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    /**
     * 设置边框颜色
     * @param borderColor    The color.
     */
    public void setBorderColor(@ColorInt int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        // Only the color changes, so a redraw is enough and setup is not needed.
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * 设置边框宽度
     * @param borderWidth   The width.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        // The radii and inset depend on the width, so setup recomputes them.
        setup();
    }

    /**
     * 设置填充颜色
     * @param fillColor The color to fill.
     */
    public void setFillColor(int fillColor) {
        if (fillColor == this.fillColor) {
            return;
        }

        this.fillColor = fillColor;
        fillPaint.setColor(fillColor);
        invalidate();
    }

    /**
     * 设置边框
     * @param borderOverlay
     */
    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) {
            return;
        }

        this.borderOverlay = borderOverlay;
        // setup recomputes whether drawableRect is inset by the border.
        setup();
    }

    public void setDisableCircularTransformation(boolean disableCircularTransformation) {
        if (disableCircularTransformation == this.disableCircularTransformation) {
            return;
        }

        this.disableCircularTransformation = disableCircularTransformation;
        // With the transformation disabled the bitmap is null, and onDraw then draws the plain image.
        initializeBitmap();
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Each image setter turns the new drawable into a bitmap and reruns setup, which rebuilds
        // the shader.
        initializeBitmap();
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        initializeBitmap();
        invalidate();
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        initializeBitmap();
        invalidate();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        initializeBitmap();
        invalidate();
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (cf == colorFilter) {
            return;
        }

        colorFilter = cf;
        // Stored here and applied to bitmapPaint only. super.setColorFilter is not called, so the
        // plain ImageView path does not get it.
        applyColorFilter();
        invalidate();
    }

    @Override
    public ScaleType getScaleType() {
        // Always reported as CENTER_CROP, whatever setScaleType received.
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if (adjustViewBounds) {
            // Only false is accepted, and it changes nothing.
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (disableCircularTransformation) {
            super.onDraw(canvas);
            return;
        }
        // With no bitmap, nothing is drawn, not even the text or border.
        if (this.bitmap == null ) {
            return;
        }

        if (fillColor != Color.TRANSPARENT) {
            // Same centre and radius as the image, drawn first, so it shows through transparent
            // parts of the image.
            canvas.drawCircle(drawableRect.centerX(), drawableRect.centerY(), drawableRadius, fillPaint);
        }
        canvas.drawCircle(drawableRect.centerX(), drawableRect.centerY(), drawableRadius, bitmapPaint);
        // 绘制文本
        drawText(canvas);

        if (borderWidth > 0) {
            // The stroke is centred on borderRadius, so a ring of width 10 on radius 45 covers 40
            // to 50, reaching the square's edge.
            canvas.drawCircle(borderRect.centerX(), borderRect.centerY(), borderRadius, borderPaint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The square and radii follow the view size, so they are recomputed here.
        setup();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != DEFAULT_SCALE_TYPE) {
            return;
        }

    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // calculateBounds subtracts padding, so padding changes need a new layout of the circle.
        setup();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        setup();
    }

    // ===========================================================
    // Private methods
    // ===========================================================

    private void initialize() {
        // Runs its body once; later calls return at once.
        if (!initialized) {
            initialized = true;
        } else {
            return;
        }

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        // setup later applies fillColor; a transparent paint here keeps the fill invisible until
        // then.
        fillPaint.setColor(Color.TRANSPARENT);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);

        setup();
    }

    private void setup() {
        if (!initialized) {
            needsRebuild = true;
            return;
        } else {
            needsRebuild = false;
        }

        // 设置矩形绘制位置
        borderRect.set(calculateBounds());

        // Example: a 200x100 view with no padding and borderWidth 10 gives borderRect (50, 0, 150,
        // 100) and radius min(90/2, 90/2) = 45.
        borderRadius = Math.min((borderRect.height() - borderWidth) / 2, (borderRect.width() - borderWidth) / 2);

        drawableRect.set(borderRect);
        if (!borderOverlay) {
            //Calculate drawable rect size, (Calculate inner circle size)
            drawableRect.inset(borderWidth, borderWidth);
        }
        // Continuing: the inset rect is (60, 10, 140, 90), so drawableRadius is 40.
        drawableRadius = Math.min(drawableRect.height() / 2, drawableRect.width() / 2);

        // 设置边框、填充与文字画笔
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        fillPaint.setColor(fillColor);
        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        // setup shader
        if (bitmap != null) {
            bitmapHeight = bitmap.getHeight();
            bitmapWidth = bitmap.getWidth();

            // 设置绘制图像的背景
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            // With a bitmap, drawableRect is reset to borderRect after drawableRadius came from
            // the inset rect. The image is scaled to the full square while the drawn circle keeps
            // the inset radius.
            drawableRect.set(borderRect);

            updateShader();
        }

        // redraw the view
        invalidate();
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable's own bitmap is used directly, without drawing into a new one.
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                // A ColorDrawable has no intrinsic size, so a 2x2 bitmap is enough to hold its
                // color.
                bitmap = Bitmap.createBitmap(2, 2, DEFAULT_CONFIG);
            } else {
                // Drawables without an intrinsic size report -1, which makes createBitmap throw;
                // the catch below then returns null.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), DEFAULT_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private CharSequence ellipsizeText(CharSequence text) {
        if (text == null || textPaint == null) {
            return text;
        }

        // Limit is the square's side, border included. Example: text measuring 150 px in a 100 px
        // square is cut to fit 100 px with an ellipsis at the end.
        final float diameter = borderRect.width();
        final float sWidth = textPaint.measureText(text, 0, text.length());
        // Before layout the circle has no size yet, and the text is kept whole.
        if (sWidth <= diameter || diameter == 0) {
            return text;
        } else {
            // ellipsize needs a TextPaint, so the Paint's settings are wrapped in a new one.
            return TextUtils.ellipsize(text, new TextPaint(textPaint), diameter, TextUtils.TruncateAt.END);
        }
    }

    private void drawText(Canvas canvas) {

        if (text == null || textPaint == null) {
            return;
        }

        // ascent is negative, so this centers the glyphs vertically. Example: height 100, ascent
        // -11, descent 3 gives 54.
        final float baseline = (getHeight() - ((textPaint.descent() + textPaint.ascent()))) / 2;

        // Centred on the whole view width, not the circle; text wider than the view starts at a
        // negative x.
        canvas.drawText(text, 0, text.length(),
                (getWidth() - textPaint.measureText(text, 0, text.length())) / 2, baseline, textPaint);
    }

    private boolean sameText(CharSequence sequence1, CharSequence sequence2) {
        if (sequence1 == null) {
            return sequence2 == null;
        } else {
            // Relies on equals, so a String never matches a non-String CharSequence with the same
            // characters.
            return sequence1.equals(sequence2);
        }
    }

    private void applyColorFilter() {
        bitmapPaint.setColorFilter(colorFilter);
    }

    private void initializeBitmap() {
        if (disableCircularTransformation) {
            bitmap = null;
        } else {
            // Rebuilt from whatever drawable ImageView currently holds; setup then recreates the
            // shader from it.
            bitmap = getBitmapFromDrawable(getDrawable());
        }

        setup();
    }

    private void updateShader() {
        if (bitmap == null || shader == null) {
            return;
        }

        float scale;
        float dx = 0;
        float dy = 0;

        //Fit center
        shaderMatrix.set(null);

        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();

        // Scales so the bitmap covers the whole rect and centres the overflow. Example: 400x200
        // into 100x100 gives scale 100/200 = 0.5 and dx (100 - 200) * 0.5 = -50, trimming the
        // sides.
        if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
            scale = drawableRect.height() / (float) bitmapHeight;
            dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = drawableRect.width() / (float) bitmapWidth;
            dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets are rounded by adding 0.5 and truncating, then shifted by the rect's corner into
        // view coordinates.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + drawableRect.left, (int) (dy + 0.5f) + drawableRect.top);

        shader.setLocalMatrix(shaderMatrix);

        bitmapPaint.setShader(shader);
    }

    /**
     * 背景矩形
     * @return
     */
    private RectF calculateBounds() {
        // Example: a 200x100 view with padding 10 on every side gives 180 by 80 available, side
        // 80, left 10 + 50 = 60, top 10, so the square is (60, 10, 140, 90).
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        int sideLength = Math.min(availableWidth, availableHeight);

        float left = getPaddingLeft() + (availableWidth - sideLength) / 2f;
        float top = getPaddingTop() + (availableHeight - sideLength) / 2f;

        return new RectF(left, top, left + sideLength, top + sideLength);
    }

}
