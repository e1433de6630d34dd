/*
 * Row of single-character boxes for entering a licence plate. setCharCount builds the boxes. Each
 * box's text watcher filters what is typed, moves focus forward after a character and back on
 * "DEL", and reports the whole plate to OnInputListener. Focus and touch on any box are forwarded
 * to KeyboardTrigger so a keyboard can be shown. getLicensePlate and setLicensePlate read and fill
 * the boxes, but only after setCharCount has run.
 */
package com.dradario.patrolmanage.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class LicensePlateView extends LinearLayout implements View.OnFocusChangeListener, View.OnTouchListener {

    /**
     * Stays null until setCharCount, so every method that reads it returns early before then.
     */
    private List<EditText> editTexts;

    private KeyboardTrigger keyboardTrigger;

    /**
     * Number of boxes. It is 0 until setCharCount; the size checks below compare against it.
     */
    private int charCount;

    private int plateColor = Color.BLACK;
    private int padding = 0;

    private Drawable background;

    private OnInputListener inputListener;

    public LicensePlateView(Context context) {
        this(context, null);
    }

    public LicensePlateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LicensePlateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LicensePlateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {

    }

    /**
     * Rounds to the nearest pixel: 24 dp at density 2.0 gives (int) 48.5 = 48, and 3 dp at density
     * 1.5 gives (int) 5.0 = 5.
     */
    private int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void initView(Context context) {

        // Clears earlier boxes so a repeated setCharCount rebuilds the row instead of appending to
        // it.
        removeAllViews();

        editTexts = new ArrayList<>(charCount);

        for (int i = 0; i < charCount; i++) {
            final LastInputEditText editText = new LastInputEditText(context);

            editText.setPadding(padding, 0, padding, 0);
            editText.setGravity(Gravity.CENTER);
            editText.setTextColor(plateColor);
            editText.setOnFocusChangeListener(this);
            editText.setOnTouchListener(this);
            // Runs before the background check, so a non-null background replaces the cleared one.
            bindEditText(editText);

            if (background != null)
                editText.setBackgroundDrawable(background);

            // Box position captured for the watcher, so only boxes after the first are filtered.
            final int index = i;
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                    final String input = editText.getText().toString();

                    // A literal "DEL" acts as a delete command. setText("") re-enters this watcher
                    // with empty text, which returns at the length check. moveFocus(-1) then finds
                    // this box empty and moves back.
                    if ("DEL".equals(input)) {
                        editText.setText("");

                        // 删除字符向前移动
                        moveFocus(-1);
                        return;
                    }

                    // Empty text, such as from a clear, moves no focus.
                    if (input.length() == 0) return;

                    // Only the first character is tested. The filter applies when index > 0, start
                    // 0, before 0 and count 1, i.e. one character inserted into an empty box. It
                    // then accepts only digits and letters other than I, in either case. A
                    // rejected character is cleared and focus stays. The first box accepts
                    // anything.
                    String letter = input.substring(0, 1);

                    // 过滤输入值, 首位之外只接受字母或数字
                    if ((index > 0 && start == 0 && (count == 1 || before == 1) && before == 0
                            && !letter.matches("^(?i)[a-hj-z0-9]$"))) {
                        editText.setText("");
                        return;
                    }

                    // Any accepted insert, including multi-character ones that skip the filter,
                    // advances focus one box.
                    moveFocus(1);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Runs after every change, including the nested ones from setText(""), so the
                    // listener can receive the same plate more than once.
                    if (inputListener != null)
                        inputListener.onPlateChanged(getLicensePlate());

                }
            });

            editTexts.add(editText);

            // Each box is 24 by 34 dp, with 3 dp margins on the left, top and bottom and none on
            // the right.
            LinearLayout.LayoutParams lp = new LayoutParams(dpToPx(context, 24), dpToPx(context, 34));
            lp.setMargins(dpToPx(context, 3), dpToPx(context, 3), 0, dpToPx(context, 3));
            addView(editText, lp);
        }

    }

    private void bindEditText(final EditText editText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            editText.setBackground(null);
        } else {
            editText.setBackgroundDrawable(null);
        }

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        if (keyboardTrigger != null) {
            // The cast holds because only the boxes built in initView register this listener.
            keyboardTrigger.onTriggerFocus((EditText) view, hasFocus);
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (keyboardTrigger != null)
            keyboardTrigger.onTrigger();

        // Returning false lets the EditText still handle the touch for focus and caret.
        return false;
    }

    /**
     * Returns null before setCharCount and "" when every box is empty; otherwise it returns the
     * uppercased concatenation. Example: boxes "a", "", "3" give "A3", because empty boxes add
     * nothing.
     */
    public String getLicensePlate() {
        if (editTexts == null) return null;

        if (editTexts.size() != charCount) return null;

        StringBuilder plate = new StringBuilder();
        boolean isBlank = true;
        for (EditText editText : editTexts) {
            String str = editText.getText().toString().toUpperCase();
            plate.append(str);
            if (isBlank) {
                if (!TextUtils.isEmpty(str))
                    isBlank = false;
            }
        }

        if (isBlank)
            return "";

        return plate.toString();
    }

    public void setLicensePlate(String licensePlate) {

        if (editTexts == null) return;

        if (editTexts.size() != charCount) return;

        // licensePlate must not be null. Extra characters are ignored, and boxes past its length
        // keep their text: "B12" into 7 boxes fills 3. Each setText runs that box's watcher, so
        // filtering and focus moves apply.
        int count = Math.min(licensePlate.length(), editTexts.size());

        for (int i = 0; i < count; ++i) {
            editTexts.get(i).setText(String.valueOf(licensePlate.charAt(i)));
        }

    }

    /**
     * 移动焦点
     *
     * @param delta < 0, 向前交换焦点; >0 向后交换焦点;
     */
    private void moveFocus(int delta) {

        if (editTexts == null) return;

        if (editTexts.size() != charCount) return;

        // The first focused box is the current one; with none focused, nothing moves.
        int currentIndex = -1;
        for (int i = 0; i < editTexts.size(); ++i) {
            EditText editText = editTexts.get(i);
            if (editText.hasFocus()) {
                currentIndex = i;
                break;
            }
        }

        if (currentIndex != -1) {
            EditText edit = editTexts.get(currentIndex);
            // Forward stops at the last box. Backward moves only when the current box is empty and
            // is not the first.
            if (delta > 0 && currentIndex < charCount - 1) {
                // 向后
                editTexts.get(currentIndex + 1).requestFocus();
            } else if (delta < 0 && edit.length() == 0 && currentIndex > 0) {
                // 向前
                editTexts.get(currentIndex - 1).requestFocus();
            }
        }

    }

    public void setOnInputListener(OnInputListener listener) {
        this.inputListener = listener;
    }

    public void setKeyboardTrigger(KeyboardTrigger trigger) {
        this.keyboardTrigger = trigger;
    }

    /**
     * Rebuilds every box, discarding previous input and the listeners attached to the old boxes.
     */
    public void setCharCount(int charCount) {
        this.charCount = charCount;
        initView(getContext());
    }

    public interface OnInputListener {
        void onPlateChanged(String licensePlate);
    }

    public interface KeyboardTrigger {
        void onTriggerFocus(EditText editText, boolean hasFocus);
        void onTrigger();
    }

}
