/*
 * Tests the officer's app feedback form, reached from drawer entry 5 with an area officer login. A
 * complete submission first needs an email, is then stored under feedback and is acknowledged with
 * a numbered thank-you whose OK button returns to DashboardActivity. A submission without a
 * comment gets the server's refusal message and stores nothing.
 */
package com.selteza.areaofficer_level_wise.Feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.TestApp;
import com.selteza.areaofficer_level_wise.dashboard.DashboardActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class Feedback_AreaofficerTest {

    @Test
    public void appFeedbackIsStoredAfterTheMissingEmailIsGiven() throws Exception {
        BackendServer server = CitizenArea.enter("Area Officer Login");
        Feedback_Areaofficer a = CitizenArea.fromDrawer(5, Feedback_Areaofficer.class);
        ((Spinner) a.findViewById(R.id.select_seheme)).setSelection(3);
        TestApp.until(() -> true);
        // The mobile number comes prefilled from the preference set by CitizenArea.enter.
        assertEquals("9876543210", ((EditText) a.findViewById(R.id.mobile_no)).getText().toString());
        ((EditText) a.findViewById(R.id.coment)).setText("Maps load slowly");
        int before = server.stored("feedback").size();

        // The first submit has no email. The form sets an error on the email field and sends
        // nothing, which the single added entry checked later confirms.
        a.findViewById(R.id.submit).performClick();
        assertEquals(a.getString(R.string.enter_email), ((EditText) a.findViewById(R.id.email_id)).getError().toString());

        ((EditText) a.findViewById(R.id.email_id)).setText("asha@example.org");
        a.findViewById(R.id.submit).performClick();
        TestApp.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        List<JSONObject> stored = server.stored("feedback");
        assertEquals(before + 1, stored.size());
        // stored.get(before) is the one entry added by the second submit.
        JSONObject sent = stored.get(before);
        assertEquals("PMGSY", sent.getString("scheme"));
        // The name sent comes from the saved user, not from a field on the form.
        assertEquals("Asha Kumari", sent.getString("name"));
        assertEquals("asha@example.org", sent.getString("email_id"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The number in the message equals the stored count, so it includes the entry just added.
        assertEquals("Thank you Asha Kumari, your feedback on PMGSY has been recorded (No. " + stored.size() + ").",
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.until(() -> true);
        assertEquals(DashboardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedFeedbackShowsTheServersMessage() {
        BackendServer server = CitizenArea.enter("Area Officer Login");
        Feedback_Areaofficer a = CitizenArea.fromDrawer(5, Feedback_Areaofficer.class);
        ((EditText) a.findViewById(R.id.email_id)).setText("asha@example.org");
        int before = server.stored("feedback").size();
        // No comment was entered, so the server refuses the feedback.
        a.findViewById(R.id.submit).performClick();
        TestApp.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text) != null);
        assertEquals("Mobile number and comment are required", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        // The refused feedback must not be stored.
        assertEquals(before, server.stored("feedback").size());
    }
}
