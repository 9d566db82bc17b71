/*
 * Robolectric test of CalenderActivity. Three visits are stored, two in the current month and one
 * in the previous month. The test then checks the month label, the marked and unmarked day cells,
 * the details dialog for a marked day, the toast for an empty day, and switching to the previous
 * month through the date picker. Helpers build dates, insert visits and find day cells by
 * searching the view tree.
 */
package com.selteza.areaofficer_level_wise.Calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.database.DataBaseHelper;
import com.squareup.timessquare.CalendarCellView;
import com.tsongkha.spinnerdatepicker.DatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalenderActivityTest {

    /**
     * Calendar.MONTH counts from 0, so month index 2 prints as 03, and day 5 prints as 05.
     */
    private static String day(Calendar month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, day);
    }

    /**
     * Each visit starts and ends on the same day, so it marks exactly one cell.
     */
    private static void visit(DataBaseHelper db, String id, String start, String panchayat) {
        VisitModel visit = new VisitModel();
        visit.visitId = id;
        visit.startDate = start;
        visit.endDate = start;
        visit.stateName = "Bihar";
        visit.districtName = "Nalanda";
        visit.blockName = "Rajgir";
        visit.panchayatName = panchayat;
        db.insertVisit(visit);
    }

    /**
     * Depth-first search that collects every view of the given type under view, including view
     * itself.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view))
            found.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), type, found);
    }

    /** The current month's cell of the given day (cells of other months are skipped). */
    private static CalendarCellView cell(CalenderActivity activity, int day) {
        View calendar = activity.findViewById(R.id.calendar_view);
        shadowOf(Looper.getMainLooper()).idle();
        calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 1080, 1920);
        List<CalendarCellView> cells = new ArrayList<>();
        collect(calendar, CalendarCellView.class, cells);
        for (CalendarCellView cell : cells)
            if (cell.isCurrentMonth() && cell.getDayOfMonthTextView().getText().toString().startsWith(day + " "))
                return cell;
        throw new AssertionError("no cell for day " + day);
    }

    /** Stored visits are marked on their days; a day shows its visit; the month picker shows another month. */
    @Test
    public void marksVisitsShowsADayAndPicksAnotherMonth() {
        AreaOfficer.getPreferenceManager().setName("Ravi Ranjan");
        AreaOfficer.getPreferenceManager().setBlockName("RAJGIR");
        AreaOfficer.getPreferenceManager().setPanchayatName("lodipur");
        Calendar now = Calendar.getInstance();
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        DataBaseHelper db = new DataBaseHelper(org.robolectric.RuntimeEnvironment.getApplication());
        visit(db, "VISIT1715000000001", day(now, 5), "Barah");
        visit(db, "VISIT1715000000002", day(now, 20), "Lodipur");
        visit(db, "VISIT1712000000003", day(before, 11), "Barah");

        CalenderActivity activity = Robolectric.buildActivity(CalenderActivity.class).setup().get();
        TextView tvDate = activity.findViewById(R.id.tvDate);
        // The header shows the month as MM-YYYY, e.g. month index 2 as "03-" followed by the year.
        assertEquals(String.format(Locale.US, "%02d-%d", now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR)), tvDate.getText().toString());
        assertEquals("Rajgir,Lodipur", ((TextView) activity.findViewById(R.id.textViewLocation1)).getText().toString());
        // A marked cell shows the day, a space, a newline, "Tour-" and the first ten characters of
        // the visit id: "VISIT1715000000001" gives "VISIT17150".
        assertEquals("5 \nTour-\nVISIT17150", cell(activity, 5).getDayOfMonthTextView().getText().toString());
        // An unmarked day shows only its number, a space and a newline.
        assertEquals("6 \n", cell(activity, 6).getDayOfMonthTextView().getText().toString());

        // Tapping the day-20 cell opens a dialog with the Lodipur visit's details.
        cell(activity, 20).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Lodipur", ((TextView) details.findViewById(R.id.textViewPanchayat)).getText().toString());
        assertEquals("Nalanda", ((TextView) details.findViewById(R.id.textViewDistrict)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.textViewStartDate)).getText().toString().startsWith("20-"));
        cell(activity, 6).performClick();
        // A day without a visit shows a toast instead of a dialog.
        assertEquals("No Event For Selected Date", ShadowToast.getTextOfLatestToast());

        tvDate.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<DatePicker> pickers = new ArrayList<>();
        // Finds the picker inside the dialog window. Its child 2 is set to the year and child 1 to
        // the month, using Calendar's 0-based month value.
        collect(picker.getWindow().getDecorView(), DatePicker.class, pickers);
        ((NumberPicker) pickers.get(0).getChildAt(2)).setValue(before.get(Calendar.YEAR));
        ((NumberPicker) pickers.get(0).getChildAt(1)).setValue(before.get(Calendar.MONTH));
        // Confirming the picker switches the calendar; idling lets the redraw finish before the
        // label and cells are read.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.format(Locale.US, "%02d-%d", before.get(Calendar.MONTH) + 1, before.get(Calendar.YEAR)), tvDate.getText().toString());
        // The previous month's visit on day 11 is now marked the same way.
        assertEquals("11 \nTour-\nVISIT17120", cell(activity, 11).getDayOfMonthTextView().getText().toString());
    }
}
