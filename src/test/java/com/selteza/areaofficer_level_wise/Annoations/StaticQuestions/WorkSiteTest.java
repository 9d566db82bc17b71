/*
 * Robolectric tests of WorkSite, opened from StateScheme's State card. After signing in against
 * the test backend, one test answers the radio questions, attaches a camera photo and saves twice,
 * checking each posted row and the confirmation dialog. The other uses an unknown panchayat code
 * and expects an error toast with nothing stored. Saves finish asynchronously, so both tests poll
 * with TestApp.until.
 */
package com.selteza.areaofficer_level_wise.Annoations.StaticQuestions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selteza.areaofficer_level_wise.Annoations.StateScheme;
import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.Feedback.CitizenArea;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.TestApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WorkSiteTest {

    /** WorkSite as StateScheme's State card opens it. */
    private static Activity openAsState() {
        // Built without extras; clicking card Cv1 must start WorkSite, and the header "State
        // Scheme/State" shows which card was used.
        Activity scheme = Robolectric.buildActivity(StateScheme.class).setup().get();
        scheme.findViewById(R.id.Cv1).performClick();
        Intent next = shadowOf(scheme).getNextStartedActivity();
        assertEquals(WorkSite.class.getName(), next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(WorkSite.class, next).setup().get();
        assertEquals("State Scheme/State", ((TextView) a.findViewById(R.id.textViewHead)).getText().toString());
        return a;
    }

    /**
     * Checks each radio button by id; RadioGroup then unchecks the other buttons in the same
     * group.
     */
    private static void check(Activity a, int... ids) {
        for (int id : ids) ((RadioButton) a.findViewById(id)).setChecked(true);
    }

    /**
     * Returns "" when there is no dialog or it has no content text, so the polling lambda can call
     * startsWith without a null check.
     */
    private static String message() {
        TextView text = ShadowDialog.getLatestDialog() == null ? null
                : ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text);
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void answersAndPhotoAreStoredOncePerSave() throws Exception {
        // CitizenArea.enter signs in with the given login type and returns the server whose stored
        // "answers" rows are inspected below.
        BackendServer server = CitizenArea.enter("Area Officer Login");
        Activity a = openAsState();
        // These choices become the posted answers: for example radioButton3 gives ans_1 "Good" and
        // person_radio1 gives ans_8 "Official".
        check(a, R.id.radioButton3, R.id.radioButton_1_2, R.id.three_radio1, R.id.four_radio2, R.id.toilet_radio1,
                R.id.rregularities_radio1, R.id.complain_radio2, R.id.person_radio1);
        a.findViewById(R.id.imageView1).performClick();
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Returns the camera result the way a thumbnail capture does: an 8x8 bitmap under the
        // "data" extra.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // Counting from the rows already stored makes the check independent of anything saved
        // earlier.
        int before = server.stored("answers").size();
        // Each save of the same answers must add exactly one row. With before = 0, the first pass
        // waits for 1 row and the second for 2, and the dialog's "No." matches that count.
        for (int save = 1; save <= 2; save++) {
            a.findViewById(R.id.buttonSave).performClick();
            int count = before + save;
            // Waits for both the stored row and the dialog, since the save and its confirmation
            // complete after the click returns.
            TestApp.until(() -> server.stored("answers").size() == count && message().startsWith("Answers of Barah"));
            List<JSONObject> stored = server.stored("answers");
            JSONObject sent = stored.get(count - 1);
            assertEquals("Good", sent.getString("ans_1"));
            assertEquals("Yes", sent.getString("ans_2"));
            assertEquals("No", sent.getString("ans_4"));
            assertEquals("Yes", sent.getString("ans_6"));
            assertEquals("Official", sent.getString("ans_8"));
            assertEquals("01", sent.getString("worksite_level_code"));
            byte[] photo = android.util.Base64.decode(sent.getString("photo"), android.util.Base64.DEFAULT);
            // Reading the first two bytes little-endian gives 0xD8FF when they are FF D8, the JPEG
            // start-of-image marker, so the bitmap was sent as a Base64 JPEG.
            assertEquals(0xD8FF, (photo[1] & 0xFF) << 8 | (photo[0] & 0xFF));
            assertEquals("Answers of Barah saved (tour " + sent.getString("tour_id") + ", No. " + count + ")", message());
        }
    }

    @Test
    public void aServerErrorIsToldByItsToast() {
        BackendServer server = CitizenArea.enter("Area Officer Login");
        // A code the server does not know, so the save is answered with an error.
        AreaOfficer.getPreferenceManager().setPanchayatCode("99999");
        Activity a = openAsState();
        int before = server.stored("answers").size();
        a.findViewById(R.id.buttonSave).performClick();
        // The toast is the only sign of the failure, so the test waits for it before checking the
        // text.
        TestApp.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The server could not be found. Please try again after some time!!", ShadowToast.getTextOfLatestToast());
        // An unchanged count shows the failed save stored nothing.
        assertEquals(before, server.stored("answers").size());
    }
}
