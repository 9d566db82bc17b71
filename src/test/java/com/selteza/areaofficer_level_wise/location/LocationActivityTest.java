/*
 * Tests the location form for both login types. fill() types a full location, and Save checks
 * every field, marking the first empty one with an error. A citizen save writes the location to
 * preferences and opens the citizen dashboard. An officer must also give tour dates; Save then
 * stores a visit in DataBaseHelper, records its id in preferences and waits for the dialog's OK
 * before opening DashboardActivity.
 */
package com.selteza.areaofficer_level_wise.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.Calender.VisitModel;
import com.selteza.areaofficer_level_wise.Location_Details.DashboardActivity_LocationActivity;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.TestApp;
import com.selteza.areaofficer_level_wise.dashboard.DashboardActivity;
import com.selteza.areaofficer_level_wise.database.DataBaseHelper;
import com.selteza.areaofficer_level_wise.sharedPreference.AppSharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {
    private LocationActivity activity;

    @Before
    public void open() {
        // A citizen save stores the device's ANDROID_ID as the Imei preference, so the id must be
        // set before the activity starts.
        TestApp.deviceId();
        activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    /** Fills the form with the stand-in's location: Bihar/Nalanda/Rajgir and the given panchayat. */
    private void fill(String name, String panchayatName, String panchayatCode) {
        field(R.id.editTextName).setText(name);
        field(R.id.editTextMobile).setText("9431000002");
        field(R.id.editTextStateName).setText("Bihar");
        field(R.id.editTextStateCode).setText("10");
        field(R.id.editTextStateShortCode).setText("BR");
        field(R.id.editTextDistrictName).setText("Nalanda");
        field(R.id.editTextDistrictCode).setText("230");
        field(R.id.editTextBlockName).setText("Rajgir");
        field(R.id.editTextBlockCode).setText("2330");
        field(R.id.editTextPanchayatName).setText(panchayatName);
        field(R.id.editTextPanchayatCode).setText(panchayatCode);
    }

    /** Citizen: an empty field is refused; filled in, the place is saved and the citizen dashboard opens. */
    @Test
    public void citizenSavesThePlaceAndOpensTheCitizenDashboard() {
        // The panchayat code is left empty, so Save must refuse, set the error on that field and
        // start nothing.
        fill("Asha Kumari", "Barah", "");
        activity.findViewById(R.id.buttonSave).performClick();
        assertEquals(activity.getString(R.string.loc_field_required), field(R.id.editTextPanchayatCode).getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        field(R.id.editTextPanchayatCode).setText("96001");
        activity.findViewById(R.id.buttonSave).performClick();
        // The saved values come back through the same preference manager that the rest of the app
        // reads.
        AppSharedPreference preference = AreaOfficer.getPreferenceManager();
        assertEquals("Citizen Login", preference.getLogintype());
        assertEquals("BR", preference.getStateShortCode());
        assertEquals("96001", preference.getGP_Code());
        assertEquals("9431000002", preference.getmobile());
        assertEquals("device-1", preference.getImei());
        assertEquals(DashboardActivity_LocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A citizen save stores no visit record.
        assertTrue(new DataBaseHelper(activity).getVisitAllDetails().isEmpty());
    }

    /** Officer: the tour dates are asked for; Save stores the visit, shows the dialog, OK opens the officer home. */
    @Test
    public void officerStoresTheVisitAndOpensTheOfficerDashboard() throws Exception {
        // The tour-date fields are hidden until the officer radio button is clicked.
        assertEquals(View.GONE, activity.findViewById(R.id.layoutTourDates).getVisibility());
        activity.findViewById(R.id.radioOfficer).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutTourDates).getVisibility());
        fill("Ravi Ranjan", "Lodipur", "96002");
        field(R.id.editTextStartDate).setText("2024-05-06");
        activity.findViewById(R.id.buttonSave).performClick();
        // A filled start date with an empty end date is refused, and the error goes on the
        // end-date field.
        assertEquals(activity.getString(R.string.loc_field_required), field(R.id.editTextEndDate).getError().toString());

        field(R.id.editTextEndDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 means the fifth month. The resulting end-date
        // text shows the picked date written year-month-day with zero padding.
        picker.updateDate(2024, 4, 8);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any main-thread work left by the positive button before the error is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(field(R.id.editTextEndDate).getError());
        activity.findViewById(R.id.buttonSave).performClick();
        ArrayList<VisitModel> visits = new DataBaseHelper(activity).getVisitAllDetails();
        assertEquals(1, visits.size());
        VisitModel visit = visits.get(0);
        // A visit id of at least ten characters is generated on save and becomes the current visit
        // id in preferences.
        assertTrue(visit.visitId.length() >= 10);
        assertEquals("2024-05-06", visit.getStartDate());
        assertEquals("2024-05-08", visit.getEndDate());
        assertEquals("Lodipur", visit.getPanchayatName());
        assertEquals(visit.visitId, AreaOfficer.getPreferenceManager().getVisitId());
        assertEquals("Area Officer Login", AreaOfficer.getPreferenceManager().getLogintype());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.visit_create_success), ((TextView) dialog.findViewById(R.id.textMessage)).getText().toString());
        // The next screen does not open until OK is clicked in the success dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.findViewById(R.id.textOk).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Thread.sleep(2); // a second tour, moments later: its calendar label differs
        activity.findViewById(R.id.buttonSave).performClick();
        visits = new DataBaseHelper(activity).getVisitAllDetails();
        // The first ten characters of each id are compared, so those characters must change
        // between two saves made milliseconds apart.
        assertNotEquals(visits.get(0).visitId.substring(0, 10), visits.get(1).visitId.substring(0, 10));
    }

    /** The form opens with what was saved last time, and as an officer when the last login was one. */
    @Test
    public void formOpensWithTheSavedPlace() {
        activity.findViewById(R.id.radioOfficer).performClick();
        fill("Ravi Ranjan", "Lodipur", "96002");
        field(R.id.editTextStartDate).setText("2024-05-06");
        field(R.id.editTextEndDate).setText("2024-05-08");
        activity.findViewById(R.id.buttonSave).performClick();

        // A fresh activity fills its fields from the saved preferences, and shows the tour dates
        // because the last login was an officer's.
        LocationActivity again = Robolectric.buildActivity(LocationActivity.class).setup().get();
        assertEquals("Lodipur", ((EditText) again.findViewById(R.id.editTextPanchayatName)).getText().toString());
        assertEquals("230", ((EditText) again.findViewById(R.id.editTextDistrictCode)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.layoutTourDates).getVisibility());
    }
}
