/*
 * Robolectric tests of the offline sync screen, which copies schemes, then the levels and
 * questions of each stored scheme, into the local DataBaseHelper database. Levels depend on
 * schemes: a levels sync with no schemes stored adds nothing. A finished sync turns its icon green
 * and writes the current date both to the screen and to the preference manager, which is how a
 * reopened screen shows the same state. A levels sync whose requests all fail leaves the stored
 * levels and questions as they were.
 */
package com.selteza.areaofficer_level_wise.OnlineOffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.TestApp;
import com.selteza.areaofficer_level_wise.database.DataBaseHelper;
import com.selteza.areaofficer_level_wise.location.LocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class OfflineSyncActivityTest {

    /**
     * Returns the drawable resource id the icon's current image was created from, so icons can be
     * compared by resource.
     */
    private static int drawable(ImageView imageView) {
        return shadowOf(imageView.getDrawable()).getCreatedFromResId();
    }

    /** Levels first sync nothing; schemes, then levels and questions of every scheme; Next opens LocationActivity. */
    @Test
    public void syncsSchemesThenLevelsAndQuestionsOfEachScheme() {
        // TestApp.backend() is called first so the requests go to the local backend, with state
        // code 10 and panchayat 96001.
        TestApp.backend();
        AreaOfficer.getPreferenceManager().setStateCode("10");
        AreaOfficer.getPreferenceManager().setPanchayatCode("96001");
        OfflineSyncActivity activity = Robolectric.buildActivity(OfflineSyncActivity.class).setup().get();
        DataBaseHelper db = new DataBaseHelper(activity);
        ImageView schemeSync = activity.findViewById(R.id.imageViewSchemeSync);
        ImageView levelsSync = activity.findViewById(R.id.imageViewlevelsSync);
        TextView beneDate = activity.findViewById(R.id.beneDateTextView);

        // Clicking levels before schemes exist stores no levels and does not turn the icon green.
        levelsSync.performClick();
        assertTrue(db.getLevels("PMAY-G").isEmpty());
        assertNotEquals(R.drawable.green_sync, drawable(levelsSync));

        schemeSync.performClick();
        // Four schemes are stored once the scheme sync completes.
        TestApp.until(() -> db.getSchemes().size() == 4);
        assertEquals(DateFormat.currentDate(), ((TextView) activity.findViewById(R.id.schemeDateTextView)).getText().toString());
        assertEquals(R.drawable.green_sync, drawable(schemeSync));
        assertEquals(DateFormat.currentDate(), AreaOfficer.getPreferenceManager().getscheme());

        levelsSync.performClick();
        // Level counts differ per scheme: 1 for MMGAY and NSAP, 3 for MGNREGA and 2 for PMAY-G.
        TestApp.until(() -> db.getLevels("MMGAY").size() == 1 && db.getLevels("NSAP").size() == 1
                && db.getLevels("MGNREGA").size() == 3 && db.getLevels("PMAY-G").size() == 2);
        // Questions are stored after levels, so they are awaited in a separate step.
        TestApp.until(() -> db.getAllQuestions("MMGAY").size() == 3);
        assertEquals(4, db.getAllQuestions("MGNREGA").size());
        HashMap<String, String> question = db.getAllQuestions("PMAY-G").get(0);
        // Each stored question keeps the level code it came with and the panchayat code as its
        // login code.
        assertEquals("DPC", question.get("levelCode"));
        assertEquals("96001", question.get("loginCode"));
        assertEquals(R.drawable.green_sync, drawable(levelsSync));
        assertEquals(DateFormat.currentDate(), beneDate.getText().toString());
        assertEquals(DateFormat.currentDate(), AreaOfficer.getPreferenceManager().getlevels());

        // Next starts LocationActivity but does not finish this screen.
        activity.findViewById(R.id.next).performClick();
        assertEquals(LocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!activity.isFinishing());

        // A fresh instance reads the saved levels date, so its icon starts green and its date text
        // is already filled.
        OfflineSyncActivity reopened = Robolectric.buildActivity(OfflineSyncActivity.class).setup().get();
        assertEquals(R.drawable.green_sync, drawable((ImageView) reopened.findViewById(R.id.imageViewlevelsSync)));
        assertEquals(DateFormat.currentDate(), ((TextView) reopened.findViewById(R.id.beneDateTextView)).getText().toString());
    }

    /** A levels sync whose requests fail (no server answers) keeps the levels and questions already stored. */
    @Test
    public void aFailedLevelsSyncKeepsWhatIsStored() throws Exception {
        TestApp.backend();
        AreaOfficer.getPreferenceManager().setStateCode("10");
        AreaOfficer.getPreferenceManager().setPanchayatCode("96001");
        OfflineSyncActivity activity = Robolectric.buildActivity(OfflineSyncActivity.class).setup().get();
        DataBaseHelper db = new DataBaseHelper(activity);
        activity.findViewById(R.id.imageViewSchemeSync).performClick();
        TestApp.until(() -> db.getSchemes().size() == 4);
        activity.findViewById(R.id.imageViewlevelsSync).performClick();
        // The first levels sync is awaited until all four schemes have their questions, giving
        // known counts to compare with after the failing sync.
        TestApp.until(() -> db.getAllQuestions("MMGAY").size() == 3 && db.getAllQuestions("NSAP").size() == 1
                && db.getAllQuestions("MGNREGA").size() == 4 && db.getAllQuestions("PMAY-G").size() == 4);

        MockWebServer server = new MockWebServer();
        // Four 500 replies with a non-JSON body, one for each scheme's levels request.
        for (int i = 0; i < 4; i++) server.enqueue(new MockResponse().setResponseCode(500).setBody("not json"));
        System.setProperty("areaofficer.server", server.url("/").toString().replaceAll("/$", ""));
        try {
            activity.findViewById(R.id.imageViewlevelsSync).performClick();
            // The wait ends when all four requests arrived and no dialog the test has seen is
            // still showing, meaning the failed sync has finished.
            TestApp.until(() -> server.getRequestCount() == 4 && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
            // The counts equal those from the earlier successful sync: 3 levels and 4 questions
            // for MGNREGA.
            assertEquals(3, db.getLevels("MGNREGA").size());
            assertEquals(4, db.getAllQuestions("MGNREGA").size());
        } finally {
            server.shutdown();
            TestApp.backend();
        }
    }
}
