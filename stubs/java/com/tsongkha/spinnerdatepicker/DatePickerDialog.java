/*
 * Stand-in for the SpinnerDatePicker library (com.tsongkha.spinnerdatepicker), written for this
 * project: a small working replacement, not the library maker's code. An AlertDialog holding a
 * DatePicker; OK reports the picked date to the OnDateSetListener, Cancel just closes.
 */
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    /** monthOfYear is zero-based, like Calendar.MONTH. */
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker datePicker;
    private final OnDateSetListener callBack;
    private final boolean showTitle;
    private final DateFormat titleFormat;

    DatePickerDialog(Context context, int spinnerTheme, OnDateSetListener callBack,
                     Calendar defaultDate, Calendar minDate, Calendar maxDate,
                     boolean showTitle, boolean showDaySpinner) {
        super(context);
        this.callBack = callBack;
        this.showTitle = showTitle;
        titleFormat = showDaySpinner ? DateFormat.getDateInstance(DateFormat.LONG)
                : new SimpleDateFormat("MMMM yyyy");

        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (OnClickListener) null);

        datePicker = new DatePicker(context, spinnerTheme, showDaySpinner, defaultDate, minDate, maxDate);
        datePicker.onDateChanged = new Runnable() {
            @Override
            public void run() {
                updateTitle();
            }
        };
        setView(datePicker);
        updateTitle();
    }

    private void updateTitle() {
        if (showTitle) {
            setTitle(titleFormat.format(datePicker.getDate().getTime()));
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && callBack != null) {
            datePicker.clearFocus();
            datePicker.readSpinners();
            callBack.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(),
                    datePicker.getDayOfMonth());
        }
    }
}
