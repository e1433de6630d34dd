/*
 * Row of eight equal-width boxes for a plate, with this view acting as the text watcher for all of
 * them. selectedIndex tracks the box that set and setLetterInput write into next. set stores a
 * province in the current box, advances at most to box 1, and asks KeyboardSwitcher for the letter
 * keyboard. setLetterInput advances up to box 7. onTextChanged reacts when a box holds two or more
 * characters, splitting them into a province and a letter.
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
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PlateView extends LinearLayout implements TextWatcher {

    private List<TextView> charViews;

    /**
     * Write position for set and setLetterInput. Only those methods, focusNext and clearInputs
     * change it; focus moved by touch does not.
     */
    private int selectedIndex = 0;

    private int charWidth;
    private int charHeight;
    private int charSpacing;

    private int textSize;
    private int cursorWidth;

    private int borderColor = Color.BLACK;

    private Drawable background;
    private KeyboardSwitcher keyboardSwitcher;

    public PlateView(Context context) {
        this(context, null);
    }

    public PlateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Runs from the constructor while textSize, charSpacing and background still hold 0, 0 and
     * null, so the size, background and margin steps in initView change nothing.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {

        initView(context);
    }

    private void initView(Context context) {

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        charViews = new ArrayList<>(8);

        // Fixed at 8 boxes; getLicensePlate and the index limit of 7 below rely on that.
        for (int i = 0; i < 8; ++i) {

            TextView txtChar = new LastInputEditText(context);
            txtChar.setGravity(Gravity.CENTER);
            if (textSize > 0)
                txtChar.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            // 设置背景
            if (background != null)
                txtChar.setBackgroundDrawable(background);
            txtChar.setCursorVisible(false);
            txtChar.addTextChangedListener(this);

            // Width 0 with weight 1 splits the row width evenly among the boxes.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            if (i > 0)
                layoutParams.setMargins(charSpacing, 0, 0, 0);

            charViews.add(txtChar);
            addView(txtChar, layoutParams);
        }

    }

    public String getLicensePlate() {
        // Returns "" when all boxes are empty, else the uppercased concatenation: "粤", "b", "", …
        // gives "粤B".
        if (charViews.size() != 8) return null;

        StringBuilder plate = new StringBuilder();
        boolean isBlank = true;
        for (TextView txtChar : charViews) {
            String str = txtChar.getText().toString().toUpperCase();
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

    public void clearInputs() {

        for (TextView txtChar : charViews)
            txtChar.setText("");

        // Resetting to 0 makes the next set write into the first box. Each setText("") above also
        // fires beforeTextChanged.
        this.selectedIndex = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Runs before every change to any box, including the setText calls made by set,
        // setLetterInput and clearInputs.
        if(keyboardSwitcher != null){
            keyboardSwitcher.showProvinceKeyboard();
        }

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        // 少于两位字符不拦截直接返回
        if(charSequence.length() < 2){
            // The shared watcher does not know which box changed; it only acts on text of at least
            // two characters.
            return;
        }

        String content = charSequence.toString();
        String province = content.substring(0, 1);
        // Cases below: one character inserted at start 0 with nothing replaced, or a 1- or
        // 2-character deletion, writes only the first character with set. An insert of 2 also
        // writes the second character with setLetterInput.
        String letter = content.substring(1, 2);

        // 中文回退到中文
        if(start == 0 && (count == 1 || before == 1) && before == 0) {
            set(province);
            return;
        }

        // 仅用于仅仅点亮省的字符键
        if(count == 0 && before == 1){
            set(province);
            return;
        }

        if(count == 0 && before == 2){
            set(province);
            return;
        }

        // 粘贴情况
        if(count == 2 && before == 0){
            set(province);
            // Example: pasting "粤B" into empty box 0 with selectedIndex 0. set writes "粤" to box
            // 0, moves to box 1 and shows letters; setLetterInput then writes "B" to box 1 and
            // moves to box 2.
            setLetterInput(letter);
            return;
        }

        // 粘贴情况
        if(count == 2 && before == 1){
            set(province);
            setLetterInput(letter);
            return;
        }


    }

    @Override
    public void afterTextChanged(Editable editable) {


    }

    /**
     * 汉字输入
     * @param province
     */
    public void set(String province) {

        // Overwrites whatever the current box holds, and that setText re-enters the watcher.
        charViews.get(this.selectedIndex).setText(province);

        // Advances only from box 0, so repeated calls keep writing into box 1.
        if (this.selectedIndex < 1) {
            this.selectedIndex++;
            charViews.get(this.selectedIndex).requestFocus();
        }

        if(keyboardSwitcher != null){
            keyboardSwitcher.showLetterKeyboard();
        }

    }

    /**
     * 纯字母输入
     * @param letter
     */
    public void setLetterInput(String letter){
        // Writes into the current box, then advances one box until box 7, the last.
        charViews.get(this.selectedIndex).setText(letter);

        if (this.selectedIndex < 7) {
            this.selectedIndex++;
            charViews.get(this.selectedIndex).requestFocus();
        }

    }

    public void setKeyboardSwitcher(KeyboardSwitcher switcher){
        this.keyboardSwitcher = switcher;
    }

    /**
     * Moves selectedIndex and focus one box on without writing, stopping at box 7.
     */
    public void focusNext() {
        if (this.selectedIndex < 7) {
            this.selectedIndex++;
            charViews.get(this.selectedIndex).requestFocus();
        }
    }
    public interface KeyboardSwitcher {

        void showProvinceKeyboard();
        void showLetterKeyboard();
    }


}
