/*
 * Dialog fragment for a message with an optional text field and up to three buttons, configured by
 * the nested builder. build stores the builder in the fragment, and onCreateView reads it once to
 * fill the views and wire the buttons: OK goes through onOk, cancel through onCancel, and neutral
 * is handled inline. Texts left null hide their view.
 */
package com.dradario.patrolmanage.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

public class InputDialogFragment extends DialogFragment {

    /**
     * Set only by build; a fragment recreated by the framework has none, which onCreateView treats
     * as nothing to show.
     */
    InputDialogBuilder builder;

    private TextView titleView;
    private TextView messageView;
    private EditText inputView;
    private TextView cancelView;
    private TextView okView;
    private TextView neutralView;

    static {
        fixHelper.fixfunc(new int[]{8006, 8007});
    }

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public InputDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        if (builder == null) {
            // Recreated by the framework without its builder: nothing to show.
            dismissAllowingStateLoss();
            return null;
        }
        // cancelable starts false in the builder, so by default back and outside taps do not close
        // the dialog.
        setCancelable(builder.cancelable);
        View view = inflater.inflate(R.layout.dialog_input, container, false);
        titleView = (TextView) view.findViewById(R.id.tv_dialog_title);
        messageView = (TextView) view.findViewById(R.id.tv_dialog_message);
        inputView = (EditText) view.findViewById(R.id.et_dialog_input);
        cancelView = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        okView = (TextView) view.findViewById(R.id.tv_dialog_ok);
        neutralView = (TextView) view.findViewById(R.id.tv_dialog_neutral);
        showText(titleView, builder.title);
        showText(messageView, builder.message);
        // Without setInput the field is GONE and its type, length, hint and text are left
        // untouched.
        inputView.setVisibility(builder.showInput ? View.VISIBLE : View.GONE);
        if (builder.showInput) {
            // Zero keeps the input type from the layout.
            if (builder.inputType != 0) {
                inputView.setInputType(builder.inputType);
            }
            // Zero or less means no length limit; for example, 11 caps the typed text at 11
            // characters.
            if (builder.maxLength > 0) {
                inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(builder.maxLength)});
            }
            inputView.setHint(builder.hint);
            inputView.setText(builder.text);
        }
        showText(okView, builder.positiveText);
        showText(cancelView, builder.negativeText);
        showText(neutralView, builder.neutralText);
        // Separate listener objects call back into onOk and onCancel, which rely on builder being
        // set.
        okView.setOnClickListener(new InputDialogOkListener(this));
        cancelView.setOnClickListener(new InputDialogCancelListener(this));
        neutralView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The neutral button closes first and then runs its listener, the same order as
                // cancel.
                dismissAllowingStateLoss();
                if (builder.neutralListener != null) {
                    builder.neutralListener.onClick(v);
                }
            }
        });
        return view;
    }

    /**
     * The text typed into the input field, trimmed; empty when there is none.
     */
    public String getInputText() {
        // Empty before the view exists; spaces at either end are dropped, so an input of only
        // spaces gives an empty string.
        return inputView == null ? "" : inputView.getText().toString().trim();
    }

    /**
     * Shows the text in the view, or hides the view when there is no text.
     */
    private static void showText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    /**
     * OK: with an input field, an empty input keeps the dialog open; otherwise the listener runs
     * and the dialog closes.
     */
    void onOk(View v) {
        // Example: with the field shown and only spaces typed, the trimmed text is empty, so the
        // hint appears as the error and the dialog stays open.
        if (builder.showInput && getInputText().length() == 0) {
            inputView.setError(builder.hint);
            return;
        }
        // OK runs its listener before dismissing, so the listener can still read getInputText.
        if (builder.positiveListener != null) {
            builder.positiveListener.onClick(v);
        }
        dismissAllowingStateLoss();
    }

    void onCancel(View v) {
        // Dismiss happens first, then the negative listener runs.
        dismissAllowingStateLoss();
        if (builder.negativeListener != null) {
            builder.negativeListener.onClick(v);
        }
    }

    public static class InputDialogBuilder {

        Context context;
        /**
         * No setter is shown here, so it stays false unless set from within the package.
         */
        boolean cancelable;
        boolean showInput;
        int inputType;
        int maxLength;
        CharSequence title;
        CharSequence message;
        CharSequence hint;
        View.OnClickListener positiveListener;
        View.OnClickListener negativeListener;
        View.OnClickListener neutralListener;
        CharSequence text;
        CharSequence positiveText;
        CharSequence negativeText;
        CharSequence neutralText;

        static {
            fixHelper.fixfunc(new int[]{317, 318, 319, 320, 321});
        }

        public InputDialogBuilder(Context context) {
            this.context = context;
        }

        public InputDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Any value other than BUTTON_POSITIVE or BUTTON_NEGATIVE goes to the neutral button;
         * calling again for the same button replaces its text and listener.
         */
        public InputDialogBuilder setButton(CharSequence text, int which,
                                                   View.OnClickListener listener) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                positiveText = text;
                positiveListener = listener;
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                negativeText = text;
                negativeListener = listener;
            } else {
                neutralText = text;
                neutralListener = listener;
            }
            return this;
        }

        public InputDialogBuilder setPositiveButton(CharSequence text,
                                                           View.OnClickListener listener) {
            return setButton(text, DialogInterface.BUTTON_POSITIVE, listener);
        }

        /**
         * Shows an input field holding text, with the hint, input type and maximum length given.
         */
        public InputDialogBuilder setInput(CharSequence text, CharSequence hint, int inputType, int maxLength) {
            // Turns the field on; onOk then refuses an empty trimmed input.
            this.showInput = true;
            this.text = text;
            this.hint = hint;
            this.inputType = inputType;
            this.maxLength = maxLength;
            return this;
        }

        public InputDialogFragment build() {
            InputDialogFragment fragment = new InputDialogFragment();

            // The fragment keeps this builder by reference, so changes made to it after build
            // still show when the view is created.
            fragment.builder = this;

            return fragment;
        }
    }

}
