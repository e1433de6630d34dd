package com.dradario.patrolmanage.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

/**
 * Picks three values (year, month 1-12, day) with the platform date picker dialog.
 */
public class ValuePicker implements DatePickerDialog.OnDateSetListener {

    /** Receives the chosen year, month (1-12) and day. */
    public interface OnValueSelectedListener {
        void onValueSelected(int year, int month, int day);
    }

    private final OnValueSelectedListener listener;

    private ValuePicker(OnValueSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the picker on the given date (month 1-12) and returns its dialog.
     */
    public static DatePickerDialog show(Context context, int year, int month, int day,
                                        OnValueSelectedListener listener) {
        DatePickerDialog dialog = new DatePickerDialog(context, new ValuePicker(listener), year, month - 1, day);
        dialog.show();
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (listener != null) {
            listener.onValueSelected(year, month + 1, dayOfMonth);
        }
    }
}
