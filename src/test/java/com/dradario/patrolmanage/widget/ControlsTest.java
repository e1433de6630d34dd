package com.dradario.patrolmanage.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.manage.util.SoftKeyboardHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One use of each control, as a screen would make of it.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void typingAPlateWithThePlateKeyboardFillsThePlateView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        final PlateView plate = new PlateView(activity);
        final PlateKeyboard keyboard = new PlateKeyboard(activity);
        root.addView(plate, new LinearLayout.LayoutParams(720, 100));
        root.addView(keyboard);
        activity.setContentView(root);
        keyboard.setOnActionListener(new PlateKeyboard.OnActionListener() {
            @Override
            public void onSwitchMode() {
            }

            @Override
            public void onKeyPressed(String key, int keyCode) {
                if (keyboard.getDisplayedChild() == 0) {
                    plate.set(key);
                } else {
                    plate.setLetterInput(key);
                }
            }
        });

        tapKey(keyboard, "粤");
        assertEquals("the province panel gives way to the letters", 1, keyboard.getDisplayedChild());
        tapKey(keyboard, "B");
        tapKey(keyboard, "1");
        tapKey(keyboard, "2");

        assertEquals("粤B12", plate.getLicensePlate());
    }

    @Test
    public void tappingTheClearIconEmptiesTheField() {
        ClearEditText field = new ClearEditText(activity);
        activity.setContentView(field, new ViewGroup.LayoutParams(300, 80));
        final List<String> cleared = new ArrayList<>();
        field.setListener(new ClearEditText.OnClearListener() {
            @Override
            public void onClear() {
                cleared.add("cleared");
            }
        });
        field.requestFocus();
        field.setText("粤B12345");
        layout(field, 300, 80);
        assertTrue("the icon shows while there is text", field.getCompoundDrawables()[2] != null);

        float x = field.getWidth() - field.getPaddingRight() - 2;
        long now = SystemClock.uptimeMillis();
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 40, 0));
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 40, 0));

        assertEquals("", field.getText().toString());
        assertEquals(1, cleared.size());
        assertTrue("the icon hides with the text", field.getCompoundDrawables()[2] == null);
    }

    @Test
    public void confirmDialogReportsConfirmAndCancel() {
        final List<Integer> clicks = new ArrayList<>();
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clicks.add(which);
            }
        };

        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setClickListener(listener);
        dialog.show();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());

        dialog = new ConfirmDialog(activity);
        dialog.setClickListener(listener);
        dialog.show();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());

        assertEquals(2, clicks.size());
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(0));
        assertEquals(DialogInterface.BUTTON_NEGATIVE, (int) clicks.get(1));
    }

    @Test
    public void softKeyboardEntersKeysIntoTheField() {
        activity.setContentView(R.layout.v_soft_keyboard);
        EditText field = new EditText(activity);
        ((ViewGroup) activity.findViewById(R.id.keyboard_view).getParent()).addView(field, 0);
        final List<Integer> heard = new ArrayList<>();
        SoftKeyboardHelper helper = new SoftKeyboardHelper(activity, field, new SoftKeyboardHelper.KeyCallback() {
            @Override
            public void onKey(int keyId) {
                heard.add(keyId);
            }
        });
        KeyboardView view = activity.findViewById(R.id.keyboard_view);
        assertFalse(helper.isShowing());
        helper.show();
        assertTrue(helper.isShowing());

        tapKey(view, "A");
        tapKey(view, "Aa");      // shift: the letters turn lower case
        tapKey(view, "b");
        tapKey(view, "123");     // the number keyboard
        tapKey(view, "7");
        tapKey(view, "DEL");
        tapKey(view, "0");
        assertEquals("Ab0", field.getText().toString());
        assertEquals(7, heard.size());

        tapKey(view, "ABC");
        tapKey(view, "OK");
        assertFalse("done puts the keyboard away", helper.isShowing());
    }

    @Test
    public void textImageViewReadsItsAttributesInTheirOrder() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.borderColor, "#FF0000")
                .addAttribute(R.attr.borderWidth, "3px")
                .addAttribute(R.attr.text, "A1")
                .build();

        TextImageView view = new TextImageView(activity, attrs);

        assertEquals(Color.RED, view.getBorderColor());
        assertEquals(3, view.getBorderWidth());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textImageViewDrawsItsImageInTheCircleWithTheTextInsideOrThePlainImage() {
        TextImageView view = new TextImageView(activity);
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        view.setImageBitmap(red);
        view.setFillColor(Color.BLUE);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100); // the circle spans x 50..150
        view.setText("0123456789012345678901234567890123456789");
        Bitmap drawn = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(100, 20));
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 100; y++) {
                assertEquals("text cut to the circle", 0, drawn.getPixel(x, y));
            }
        }

        shadowOf(view).clearWasInvalidated();
        view.setFillColor(Color.GREEN);
        assertTrue(shadowOf(view).wasInvalidated());

        view.setDisableCircularTransformation(true);
        drawn.eraseColor(Color.TRANSPARENT);
        view.draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(55, 2));
    }

    @Test
    public void multiStyleTextSizesOnlyItsOwnPieces() {
        MultiStyleTextView view = new MultiStyleTextView(activity);
        view.newBuilder().appendSized("sized ", 20).append("plain ").appendLink("link", v -> { }).append(" tail").build();
        Spanned text = (Spanned) view.getText();
        String shown = text.toString();
        assertEquals(0, text.getSpans(shown.indexOf("plain"), shown.indexOf("link"), AbsoluteSizeSpan.class).length);
        assertEquals(0, text.getSpans(shown.indexOf("tail"), shown.length(), AbsoluteSizeSpan.class).length);
    }

    /** Taps the key labelled label on the keyboard's current panel. */
    private void tapKey(PlateKeyboard keyboard, String label) {
        RecyclerView panel = (RecyclerView) keyboard.getCurrentView();
        layout(keyboard, 720, 1280);
        for (int i = 0; i < panel.getChildCount(); i++) {
            TextView key = panel.getChildAt(i).findViewById(R.id.tv_key);
            if (label.equals(key.getText().toString())) {
                key.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }

    /** Taps the middle of the key labelled label. */
    private static void tapKey(KeyboardView view, String label) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (key.label != null && label.contentEquals(key.label)) {
                float x = view.getPaddingLeft() + key.x + key.width / 2f;
                float y = view.getPaddingTop() + key.y + key.height / 2f;
                long now = SystemClock.uptimeMillis();
                view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }

    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
