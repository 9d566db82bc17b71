/*
 * Tests the citizen feedback form end to end, each test starting from CitizenArea.enter with a
 * citizen login. pickRow stores a scheme in preferences, opens the asset list and taps a row to
 * get the form's intent. fill answers every question and returns a camera photo, and save taps
 * Save and waits until the backend holds one more register entry and an alert shows. The tests
 * check the stored fields, a video uploaded during save, an unreadable video left out, a list
 * reply missing a field, each missing-answer warning in order, and the no-data message for both
 * schemes. fill and save are also used by Citizen_based_RecommendTest.
 */
package com.selteza.areaofficer_level_wise.Feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.TestApp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class Citizen_QuestionsTest {
    /**
     * The backend from CitizenArea.enter; tests read what it stored under names such as register
     * and videos.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = CitizenArea.enter("Citizen Login");
    }

    /** The asset list of the stored scheme: its rows, and the form the tapped row opens. */
    static Intent pickRow(String scheme, int row) {
        // Feedback_rate_assest chooses its list from the scheme codes preference, so the scheme
        // must be set before the activity is built.
        AreaOfficer.getPreferenceManager().setSchemeCodes(scheme);
        Activity list = Robolectric.buildActivity(Feedback_rate_assest.class).setup().get();
        RecyclerView[] rv = new RecyclerView[1];
        TestApp.until(() -> {
            rv[0] = visibleList(list);
            // More than one laid-out child is awaited so that row 1 has a view holder;
            // findViewHolderForAdapterPosition returns null for rows not laid out.
            return rv[0] != null && rv[0].getAdapter() != null && rv[0].getChildCount() > 1;
        });
        // The row click starts Citizen_Questions; its intent is returned, not launched, so callers
        // can check the code and Scheme extras first.
        rv[0].findViewHolderForAdapterPosition(row).itemView.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    private static RecyclerView visibleList(Activity a) {
        RecyclerView own = a.findViewById(R.id.listView);
        // The activity's own listView counts only once it has an adapter; otherwise the list
        // inside content_frames is used.
        if (own.getAdapter() != null) return own;
        android.view.View frame = a.findViewById(R.id.content_frames);
        // Returns null when there is no content_frames view, which the no-data test accepts.
        return frame == null ? null : frame.findViewById(R.id.listView);
    }

    public static Activity fill(Intent form) {
        Activity a = Robolectric.buildActivity(Citizen_Questions.class, form).setup().get();
        ((RadioButton) a.findViewById(R.id.radioButton2)).setChecked(true);
        ((RatingBar) a.findViewById(R.id.ratingBar)).setRating(3.5f);
        ((EditText) a.findViewById(R.id.remak_Edittext)).setText("Walls done, roof pending");
        ((RadioButton) a.findViewById(R.id.three_radio1)).setChecked(true);
        ((RadioButton) a.findViewById(R.id.four_radio2)).setChecked(true);
        // The photo button must start an image capture intent. The result is delivered through
        // receiveResult with an 8 by 8 bitmap in the data extra, the thumbnail form that capture
        // intent returns.
        a.findViewById(R.id.image).performClick();
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        return a;
    }

    public static String save(Activity a, BackendServer server) {
        // Counting first lets the wait tell this save's entry apart from entries already stored in
        // the same backend.
        int before = server.stored("register").size();
        a.findViewById(R.id.buttonSave).performClick();
        // The wait needs both the new stored entry and a showing alert whose text view exists
        // before the message is read.
        TestApp.until(() -> server.stored("register").size() > before && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    @Test
    public void pmaygBeneficiaryFeedbackIsStoredAndItsMessageShown() throws Exception {
        Intent form = pickRow("PMAYG", 1);
        assertEquals("BR1230002", form.getStringExtra("code"));
        assertEquals("PMAYG", form.getStringExtra("Scheme"));
        Activity a = fill(form);
        String message = save(a, server);
        List<JSONObject> stored = server.stored("register");
        // The last stored entry is the one this save added.
        JSONObject sent = stored.get(stored.size() - 1);
        assertEquals("BR1230002", sent.getString("beneficiaryId"));
        // radioButton2, checked in fill, is stored as this answer text.
        assertEquals("Asset is very useful", sent.getString("answer1"));
        // The 3.5 rating set in fill is sent as a number.
        assertEquals(3.5, sent.getDouble("answer2"), 0);
        // No video was picked, so vedio is sent as an empty string.
        assertEquals("", sent.getString("vedio"));
        assertEquals("Your feedback on BR1230002 has been registered", message);
    }

    @Test
    public void mgnregaWorkFeedbackWithVideoUploadsItFirst() throws Exception {
        Intent form = pickRow("MGNREGA", 1);
        assertEquals("1005001001RC0002", form.getStringExtra("code"));
        assertEquals("MGNREGA", form.getStringExtra("Scheme"));
        Activity a = fill(form);
        // The clip holds exactly eight bytes, which the upload's recorded size of 8 confirms
        // below.
        File clip = File.createTempFile("clip", ".mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        a.findViewById(R.id.imageView_video).performClick();
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        // The dialog shown while the chosen video is handled must close before Save is tapped.
        TestApp.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The upload count is taken after the video is picked and compared after save, which shows
        // the upload happens as part of save.
        int videos = server.stored("videos").size();
        String message = save(a, server);
        List<JSONObject> uploaded = server.stored("videos");
        assertEquals(videos + 1, uploaded.size());
        assertEquals(8, uploaded.get(videos).getInt("size"));
        List<JSONObject> stored = server.stored("register");
        // The register entry's vedio field must equal the URL the upload returned, linking the
        // feedback to its video.
        assertEquals(uploaded.get(videos).getString("url"), stored.get(stored.size() - 1).getString("vedio"));
        assertEquals("Your feedback on 1005001001RC0002 has been registered", message);
    }

    @Test
    public void aVideoThatCannotBeReadIsLeftOutAndTheFeedbackStillSent() throws Exception {
        Activity a = fill(pickRow("MGNREGA", 1));
        a.findViewById(R.id.imageView_video).performClick();
        Intent camera = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("/no/such/clip.mp4"))));
        TestApp.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        int videos = server.stored("videos").size();
        String message = save(a, server);
        // Nothing was uploaded, yet the feedback was still stored with an empty vedio.
        assertEquals(videos, server.stored("videos").size());
        List<JSONObject> stored = server.stored("register");
        assertEquals("", stored.get(stored.size() - 1).getString("vedio"));
        assertEquals("Your feedback on 1005001001RC0002 has been registered", message);
    }

    /** A reply row without BENEFICIARY_NAME: the list's error dialog is shown and the screen stays. */
    @Test
    public void aBeneficiaryRowWithoutItsNameShowsTheParseError() throws Exception {
        // A separate MockWebServer serves one encrypted reply whose only result row has REG_NO but
        // no BENEFICIARY_NAME.
        okhttp3.mockwebserver.MockWebServer housing = new okhttp3.mockwebserver.MockWebServer();
        housing.enqueue(new okhttp3.mockwebserver.MockResponse().setBody(new com.selteza.areaofficer_level_wise.util.CryptLib()
                .encrypt("{\"status\":\"true\",\"result\":[{\"REG_NO\":\"BR1230001\"}]}", "YOUR_16_CHAR_KEY", "YOUR_16_CHAR_KEY")));
        housing.start();
        // The areaofficer.server property is set to this server's URL so the list request goes to
        // it.
        System.setProperty("areaofficer.server", housing.url("/").toString());
        try {
            AreaOfficer.getPreferenceManager().setSchemeCodes("PMAYG");
            Activity list = Robolectric.buildActivity(Feedback_rate_assest.class).setup().get();
            TestApp.until(() -> {
                Dialog d = ShadowDialog.getLatestDialog();
                TextView text = d == null ? null : d.findViewById(cn.pedant.SweetAlert.R.id.content_text);
                return text != null && text.getText().toString().contains("BENEFICIARY_NAME");
            });
            // The list screen must stay open with no adapter set after the parse error.
            assertTrue(!list.isFinishing() && ((RecyclerView) list.findViewById(R.id.listView)).getAdapter() == null);
        } finally {
            // The finally block shuts the server down and calls TestApp.backend again even when
            // the wait or assertion fails.
            housing.shutdown();
            TestApp.backend();
        }
    }

    @Test
    public void eachMissingAnswerStopsTheSaveWithItsWarning() {
        // The form is built straight from extras with no photo, so the last check must stop on the
        // missing image.
        Activity a = Robolectric.buildActivity(Citizen_Questions.class,
                new Intent().putExtra("code", "BR1230001").putExtra("Scheme", "PMAYG")).setup().get();
        int before = server.stored("register").size();
        // answers[i] supplies exactly what warnings[i] complains about, so each click gets one
        // step further. Click 1 warns about the feedback choice and then radioButton4 is checked;
        // clicks 2 to 5 go on in the same way; click 6 has all five answers but no photo and gets
        // the capture_image text.
        Runnable[] answers = {
                () -> ((RadioButton) a.findViewById(R.id.radioButton4)).setChecked(true),
                () -> ((RatingBar) a.findViewById(R.id.ratingBar)).setRating(2),
                () -> ((EditText) a.findViewById(R.id.remak_Edittext)).setText("Cracks"),
                () -> ((RadioButton) a.findViewById(R.id.three_radio2)).setChecked(true),
                () -> ((RadioButton) a.findViewById(R.id.four_radio1)).setChecked(true)};
        String[] warnings = {"Please Select the Feedback", "Please Rating ", "Please Edit Remark",
                "Select Asset for insepection Yes/No ", "Feedback as Anonymous Yes/No ", a.getString(R.string.capture_image)};
        for (int i = 0; i < warnings.length; i++) {
            a.findViewById(R.id.buttonSave).performClick();
            assertEquals(warnings[i], ShadowToast.getTextOfLatestToast());
            // answers has five entries, so after the sixth warning there is nothing to add.
            if (i < answers.length) answers[i].run();
        }
        TestApp.until(() -> true);
        // None of the six refused clicks may have stored an entry.
        assertEquals(before, server.stored("register").size());
    }

    @Test
    public void aPanchayatWithoutDataShowsTheServersMessageInEitherList() {
        // Panchayat 99999 has no data, and the server's message names the panchayat.
        AreaOfficer.getPreferenceManager().setPanchayatCode("99999");
        for (String scheme : new String[]{"PMAYG", "MGNREGA"}) {
            AreaOfficer.getPreferenceManager().setSchemeCodes(scheme);
            Activity list = Robolectric.buildActivity(Feedback_rate_assest.class).setup().get();
            // The message differs by scheme, so each list is checked against its own text.
            String expected = scheme.equals("PMAYG") ? "No beneficiaries found for panchayat 99999" : "No works found for panchayat 99999";
            TestApp.until(() -> {
                Dialog d = ShadowDialog.getLatestDialog();
                TextView text = d == null ? null : d.findViewById(cn.pedant.SweetAlert.R.id.content_text);
                return text != null && text.getText().toString().equals(expected);
            });
            RecyclerView rows = visibleList(list);
            // rows may be null when the list would sit in a content_frames view that does not
            // exist; either way no adapter may be set.
            assertTrue(rows == null || rows.getAdapter() == null);
        }
    }
}
