/*
 * EditText with a clear icon at its right end, shown only while the field has focus and text; a
 * tap on it empties the field and tells an optional listener. Focus and text callbacks both go
 * through setClearIconVisible, which swaps the right compound drawable and mirrors the state onto
 * an optional companion view.
 */
package com.dradario.patrolmanage.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Kept here while hidden, because the right drawable slot is set to null then.
     */
    private Drawable clearIcon;

    public interface OnClearListener {
        void onClear();
    }

    private OnClearListener listener;

    private View view;

    static {
        fixHelper.fixfunc(new int[]{7720, 7721, 7722, 7723, 7724, 7725, 7726, 7727, 7728, 7729, 7730, 7731, 7732});
    }

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A right drawable from the layout becomes the icon; without one the built-in shape is
        // used.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.shape_clear);
        }

        // setCompoundDrawables draws with the drawable's own bounds, so they are set once here to
        // its intrinsic size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // The field starts without the icon until it gains focus holding text.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public void setListener(OnClearListener listener) {
        this.listener = listener;
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    public void setClearIconVisible(boolean clearIconVisible) {
        // Left, top and bottom drawables are kept; only the right slot changes, and a null there
        // is what onTouchEvent reads as hidden.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], clearIconVisible ? clearIcon : null, getCompoundDrawables()[3]);

        if (view != null) {
            // INVISIBLE rather than GONE, so the companion view keeps its place in the layout.
            view.setVisibility(clearIconVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();

            // a tap inside the right-hand clear icon empties the field
            boolean clearable = getCompoundDrawables()[2] != null && getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth() <= x && x <= getWidth() - getPaddingRight();
            // Example: width 400, right padding 20, icon 40 wide, so a release at x from 340 to
            // 380 clears; setText then fires onTextChanged, which hides the icon.
            if (clearable) {
                setText("");
                if (listener != null) {
                    listener.onClear();
                }
            }
        }

        // The event still reaches EditText, so cursor placement and focus work as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
