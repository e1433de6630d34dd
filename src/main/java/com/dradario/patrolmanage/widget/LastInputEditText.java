/*
 * Edit text that keeps the caret at the end of its text: every selection change is redirected to
 * the end before being passed on.
 */
package com.dradario.patrolmanage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class LastInputEditText extends EditText {

    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        setSelection(getText().length());
        // super still receives the original selStart and selEnd, not the end position set just
        // above.
        super.onSelectionChanged(selStart,selEnd);
    }
}
