package com.dradario.patrolmanage.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.fixHelper;

/**
 * Dialog fragment configured through InputDialogBuilder, whose build() attaches the builder
 * directly.
 */
public class InputDialogFragment extends DialogFragment {

    /**
     * Set only by build(). A fragment recreated by the framework through the empty constructor has
     * this field null.
     */
    InputDialogBuilder builder;

    private TextView titleView;
    private TextView messageView;
    private EditText inputView;
    private TextView cancelView;
    private TextView okView;

    static {
        fixHelper.fixfunc(new int[]{8006, 8007});
    }

    /**
     * The framework needs a public no-arg constructor to re-instantiate the fragment.
     */
    public InputDialogFragment() {
    }

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState);

    /**
     * Fields start at Java defaults: not cancelable, no input, maxLength 0, and null texts and
     * listeners.
     */
    public static class InputDialogBuilder {

        Context context;
        boolean cancelable;
        boolean showInput;
        int inputType;
        int maxLength;
        CharSequence title;
        CharSequence message;
        CharSequence hint;
        View.OnClickListener positiveListener;
        View.OnClickListener negativeListener;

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

        public native InputDialogBuilder setButton(CharSequence text, int which,
                                                   View.OnClickListener listener);

        public native InputDialogBuilder setPositiveButton(CharSequence text,
                                                           View.OnClickListener listener);

        public InputDialogFragment build() {
            InputDialogFragment fragment = new InputDialogFragment();

            // The builder is shared, not copied, so later setter calls also change the
            // already-built fragment.
            fragment.builder = this;

            return fragment;
        }
    }

}
