/*
 * Shows one month of the tour calendar for the area officer and marks each day on which a stored
 * visit starts. onCreate fills the header from preferences and sets selectedMonth and selectedYear
 * to the current month. It then calls makeDataList, which builds the day strings, matches them
 * against the database visits and sets up the calendar with a MyCalendarCellDecorator. Tapping the
 * month label opens dateDialog, whose callback updates the same two fields and runs makeDataList
 * again. Tapping a marked cell reaches showVisitDetails through the decorator's listener.
 */
package com.selteza.areaofficer_level_wise.Calender;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.database.DataBaseHelper;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import kotlin.Pair;

public class CalenderActivity extends AppCompatActivity {
    CalendarPickerView calendarView;
    DataBaseHelper dataBaseHelper;
    TextView tvDate, textViewLocation, textViewLocation1;
    /**
     * Two-digit month ("03") and four-digit year ("2024") as strings; makeDataList and
     * getMonthDays read both, so they must be set before either runs.
     */
    String selectedMonth = "", selectedYear = "";
    ImageView imageViewBack;
    TextView headTextView;
    CalenderActivity mActivity;
    /**
     * Day strings built in makeDataList and visit start dates are both parsed with this pattern,
     * so the same day gives equal midnight Date values.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender);
        mActivity = this;
        String block = AreaOfficer.getPreferenceManager().getBlockName();
        String panchayat = AreaOfficer.getPreferenceManager().getPanchayatName();
        // Uppercases the first letter and lowercases the rest, e.g. "NORTH block" becomes "North
        // block"; each of these preference values must be non-empty or substring throws.
        block = block.substring(0, 1).toUpperCase() + block.substring(1).toLowerCase();
        panchayat = panchayat.substring(0, 1).toUpperCase() + panchayat.substring(1).toLowerCase();
        String name = AreaOfficer.getPreferenceManager().getName();
        // A panchayat stored as "0" is shown as empty, which leaves "Block," in the location line.
        if (panchayat.equals("0")) {
            panchayat = "";
        }
        name = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
        textViewLocation = findViewById(R.id.textViewLocation);
        textViewLocation1 = findViewById(R.id.textViewLocation1);
        textViewLocation1.setText(block + "," + panchayat);
        textViewLocation.setText(name);
        dataBaseHelper = new DataBaseHelper(getApplicationContext());
        tvDate = findViewById(R.id.tvDate);
        calendarView = findViewById(R.id.calendar_view);
        imageViewBack = findViewById(R.id.imageViewBack);
        headTextView = findViewById(R.id.textViewHead);
        headTextView.setVisibility(View.VISIBLE);
        headTextView.setText(getString(R.string.tour_calendar));
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so March (2) becomes "03".
        selectedMonth = checkZero(calendar.get(Calendar.MONTH) + 1);
        selectedYear = String.valueOf(calendar.get(Calendar.YEAR));
        tvDate.setText(selectedMonth + "-" + selectedYear);
        tvDate.setOnClickListener(v -> dateDialog());
        makeDataList();
    }

    /**
     * Lists every day of the selected month as "yyyy-MM-dd", e.g. "2024-02-01" to "2024-02-29". It
     * then pairs each day with every visit whose startDate parses to that same day and shows the
     * calendar from the first to the last listed day; several visits on one day give several
     * pairs.
     */
    private void makeDataList() {
        ArrayList<String> list = new ArrayList<>();
        int monthDays = getMonthDays();
        for (int i = 1; i <= monthDays; i++) {
            list.add(selectedYear + "-" + selectedMonth + "-" + checkZero(i));
        }
        // Reads every stored visit; only those starting inside the selected month end up in
        // eventList.
        ArrayList<VisitModel> visitList = dataBaseHelper.getVisitAllDetails();
        Date date = null;
        ArrayList<Pair<Date, VisitModel>> eventList = new ArrayList<>();
        for (String d : list) {
            try {
                date = dateFormat.parse(d);
                for (VisitModel visitModel : visitList) {
                    Date startDate = dateFormat.parse(visitModel.startDate);
                    if (date.compareTo(startDate) == 0) {
                        eventList.add(new Pair(startDate, visitModel));
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The decorator is installed only when at least one visit falls in the month.
        if (eventList.size() > 0) {
            MyCalendarCellDecorator myCalendarCellDecorator = new MyCalendarCellDecorator();
            myCalendarCellDecorator.setVisitList(eventList);
            // The decorator passes null for a day without a visit, and that case becomes a toast
            // here.
            myCalendarCellDecorator.setDateClickListener(visitModel -> {
                if (visitModel != null) {
                    showVisitDetails(visitModel);
                } else {
                    Toast.makeText(mActivity, "No Event For Selected Date", Toast.LENGTH_SHORT).show();
                }
            });
            ArrayList<CalendarCellDecorator> decoratorList = new ArrayList<>();
            decoratorList.add(myCalendarCellDecorator);
            calendarView.setDecorators(decoratorList);
        }
        try {
            // The range comes from the first and last day strings, e.g. 2024-02-01 and 2024-02-29
            // for February 2024.
            calendarView.init(dateFormat.parse(list.get(0)), dateFormat.parse(list.get(list.size() - 1))).inMode(CalendarPickerView.SelectionMode.MULTIPLE).displayOnly();
            calendarView.setVisibility(View.VISIBLE);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pads to two digits: 7 gives "07" and 12 gives "12". Day and month strings need this to match
     * the yyyy-MM-dd pattern.
     */
    private String checkZero(int digit) {
        return digit < 10 ? "0" + digit : String.valueOf(digit);
    }

    /**
     * Month-and-year picker: the day spinner is hidden, and the range runs from 1 January sixty
     * years back to the same date next year. Choosing a value reloads the calendar through the
     * callback.
     */
    private void dateDialog() {
        final Calendar c = Calendar.getInstance();
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mYear = c.get(Calendar.YEAR);
        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder();
        builder.context(mActivity);
        builder.showTitle(true);
        builder.showDaySpinner(false);
        builder.spinnerTheme(R.style.NumberPickerStyle);
        builder.defaultDate(mYear, mMonth, mDay);
        builder.maxDate(mYear + 1, mMonth, mDay);
        builder.minDate(mYear - 60, Calendar.JANUARY, 1);
        builder.callback(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y1, int m1, int d1) {
                // The picker's month is zero-based, so m1 = 0 (January) becomes "01"; the chosen
                // day is ignored.
                selectedMonth = checkZero(m1 + 1);
                selectedYear = String.valueOf(y1);
                tvDate.setText(selectedMonth + "-" + selectedYear);
                makeDataList();
            }
        });

        DatePickerDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Returns the days in selectedMonth. Any month not listed, which includes February, uses the
     * Gregorian leap rule: 2024 gives 29, 1900 gives 28 and 2000 gives 29.
     */
    private int getMonthDays() {
        int i = 0;
        switch (Integer.parseInt(selectedMonth)) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                i = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                i = 30;
                break;
            default:
                int year = Integer.parseInt(selectedYear);
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)
                    i = 29;
                else
                    i = 28;
                break;


        }
        return i;
    }


    /**
     * Opens a dialog with the visit's dates and location names. Dates are turned from "2024-03-05"
     * into "05-Mar-2024", with the month name following the default locale.
     */
    public void showVisitDetails(VisitModel visitModel) {
        final Dialog dialog = new Dialog(mActivity);
        dialog.setContentView(R.layout.preview_dialog);
        TextView textViewStartDate = dialog.findViewById(R.id.textViewStartDate);
        TextView textViewEndDate = dialog.findViewById(R.id.textViewEndDate);
        TextView textViewState = dialog.findViewById(R.id.textViewState);
        TextView textViewDistrict = dialog.findViewById(R.id.textViewDistrict);
        TextView textViewBlock = dialog.findViewById(R.id.textViewBlock);
        TextView textViewPanchayat = dialog.findViewById(R.id.textViewPanchayat);

        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat out = new SimpleDateFormat("dd-MMM-yyyy");
        try {
            // If a date fails to parse, its text view keeps the text the layout gave it.
            textViewStartDate.setText(out.format(in.parse(visitModel.getStartDate())));
        } catch (ParseException e) {

        }

        SimpleDateFormat in1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat out1 = new SimpleDateFormat("dd-MMM-yyyy");
        try {
            textViewEndDate.setText(out1.format(in1.parse(visitModel.getEndDate())));
        } catch (ParseException e) {

        }

        textViewState.setText(visitModel.getStateName());
        textViewDistrict.setText(visitModel.getDistrictName());
        textViewBlock.setText(visitModel.getBlockName());
        textViewPanchayat.setText(visitModel.getPanchayatName());
        dialog.show();

    }
}
