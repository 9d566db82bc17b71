/*
 * Decorates each calendar cell with its day number and, for days paired with a visit, a short tour
 * label, and passes cell clicks to a listener. CalenderActivity sets visitList and the listener
 * before the calendar draws, and decorate runs once per cell.
 */
package com.selteza.areaofficer_level_wise.Calender;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import java.util.ArrayList;
import java.util.Date;

import kotlin.Pair;

public class MyCalendarCellDecorator implements CalendarCellDecorator {
    ArrayList<Pair<Date, VisitModel>> visitList = new ArrayList<>();
    DateClickListener dateClickListener;

    @Override
    public void decorate(CalendarCellView cellView, Date date) {
        String dayText = Integer.toString(date.getDate());
        String extra = "";
        VisitModel selectedVisit=null;
        // If several pairs share the date, the last one's visit and label win; visitId needs at
        // least ten characters for the label.
        for (Pair<Date, VisitModel> pair : visitList) {
            if (pair.getFirst().compareTo(date) == 0) {
                selectedVisit=pair.getSecond();
                extra="Tour-\n"+selectedVisit.visitId.substring(0,10);
            }
        }


        Date currentDate = new Date();

        // Only cells for today or later are clickable. A cell's date is at midnight and the
        // current time is already past it, so today needs the separate day, month and year check.
        cellView.setClickable(currentDate.compareTo(date) < 0 || (currentDate.getDate() == date.getDate() && currentDate.getMonth() == date.getMonth() && currentDate.getYear() == date.getYear()));
        final VisitModel clickedVisit = selectedVisit;
        // Every cell gets a listener, which passes null when the day has no visit;
        // dateClickListener must be set before any click.
        cellView.setOnClickListener((view) -> {
            dateClickListener.onDateClick(clickedVisit);
        });

        SpannableString string = new SpannableString(dayText + " " + "\n" + extra);
        // The spans split the text: the day number is drawn at 0.6 size in dark grey, and the
        // space, newline and label at 0.4 size in white. For example, "5 \n" gets the spans [0,1)
        // and [1,3).
        string.setSpan(new RelativeSizeSpan(0.6f), 0, dayText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new RelativeSizeSpan(0.4f), dayText.length(), dayText.length() + extra.length() + 1 + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#3C3C3C")), 0, dayText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), dayText.length(), dayText.length() + extra.length() + 1 + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        cellView.getDayOfMonthTextView().setText(string);
    }

    public void setVisitList(ArrayList<Pair<Date, VisitModel>> visitList) {
        this.visitList = visitList;

    }

    public void setDateClickListener(DateClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }

    public interface DateClickListener {
        void onDateClick(VisitModel visitModel);
    }
}
