/*
 * Exercises the scheme dashboard against a local backend started by TestApp.backend. Every test
 * first stores the location preferences and three schemes, then lays the RecyclerView out so each
 * scheme has a card. The first test covers the whole path: a card's sync icon fetches levels and
 * questions into DataBaseHelper, and the card then opens LevelsActivity1, which shows them. The
 * other tests cover a recycled card, a scheme the server rejects, the login-code fallback and the
 * scheme allow-list in preferences.
 */
package com.selteza.areaofficer_level_wise.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.TestApp;
import com.selteza.areaofficer_level_wise.database.DataBaseHelper;
import com.selteza.areaofficer_level_wise.levels.LevelsActivity1;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    /**
     * The controller is kept so that a test can pause and resume the same dashboard later.
     */
    private ActivityController<DashboardActivity> controller;
    private DashboardActivity activity;
    private RecyclerView recyclerView;
    /**
     * This uses the same database that the activity reads, so inserts made here show up on the
     * screen and the screen's writes can be polled.
     */
    private DataBaseHelper db;

    @Before
    public void open() throws Exception {
        // Starts the backend if it is not running, points the app at it and sets the device id;
        // the sync clicks need all three.
        TestApp.backend();
        AreaOfficer.getPreferenceManager().setName("Ravi Ranjan");
        AreaOfficer.getPreferenceManager().setStateCode("10");
        AreaOfficer.getPreferenceManager().setDistrictName("Nalanda");
        AreaOfficer.getPreferenceManager().setBlockName("RAJGIR");
        AreaOfficer.getPreferenceManager().setBlockCode("2330");
        AreaOfficer.getPreferenceManager().setPanchayatName("lodipur");
        AreaOfficer.getPreferenceManager().setPanchayatCode("96002");
        // This visit id must appear in the intent that opens a scheme.
        AreaOfficer.getPreferenceManager().setVisitId("VISIT1715000000000");
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // The third scheme is unknown to the server, so syncing it returns the server's error
        // message instead of data.
        db.insertSchemes(new JSONArray()
                .put(new JSONObject().put("schemeCode", "PMAY-G").put("schemeName", "Pradhan Mantri Awaas Yojana - Gramin"))
                .put(new JSONObject().put("schemeCode", "NSAP").put("schemeName", "National Social Assistance Programme"))
                .put(new JSONObject().put("schemeCode", "PMKSY").put("schemeName", "Not on the server")));
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        activity = controller.get();
        recyclerView = activity.findViewById(R.id.recyclerView);
        // Cards exist only after the first layout.
        layout();
    }

    /**
     * Runs pending main-thread work, then measures and lays out the list at a fixed 1080×1920
     * size. The height is enough for all cards to be bound, so card(position) finds a holder;
     * without layout, findViewHolderForAdapterPosition returns null.
     */
    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
    }

    /**
     * Call this only after layout(); an unbound position makes itemView throw a
     * NullPointerException.
     */
    private View card(int position) {
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Writes the scheme-code allow-list straight into the app's preferences file. commit() is
     * synchronous, so the next click already sees the value.
     */
    private static void allow(String codes) {
        RuntimeEnvironment.getApplication().getSharedPreferences("AreaOfficerPreferences", Context.MODE_PRIVATE)
                .edit().putString("LOGIN_TYPESCHEMECODE", codes).commit();
    }

    /** Stored schemes as cards; a card's sync stores its levels; a card opens LevelsActivity1. */
    @Test
    public void cardsSyncAndOpenTheirScheme() throws Exception {
        assertEquals("Ravi Ranjan", ((TextView) activity.findViewById(R.id.textViewLocation)).getText().toString());
        // The block and panchayat are stored as "RAJGIR" and "lodipur" but shown as
        // "Rajgir,Lodipur", so the screen capitalises each name and joins them with a comma.
        assertEquals("Rajgir,Lodipur", ((TextView) activity.findViewById(R.id.textViewLocation1)).getText().toString());
        // There is one card per stored scheme, including the one the server does not know.
        assertEquals(3, recyclerView.getAdapter().getItemCount());
        assertEquals("PMAY-G", ((TextView) card(0).findViewById(R.id.textView1)).getText().toString());
        assertEquals(R.drawable.nsap, shadowOf(((android.widget.ImageView) card(1).findViewById(R.id.image1)).getDrawable()).getCreatedFromResId());

        // imageView1 is the sync icon. The request runs in the background, so until() idles the
        // main looper and polls for up to 20 seconds until the four PMAY-G questions are stored.
        card(0).findViewById(R.id.imageView1).performClick();
        TestApp.until(() -> db.getAllQuestions("PMAY-G").size() == 4);
        assertEquals(2, db.getLevels("PMAY-G").size());
        // Each question is stored with the panchayat code set in open() as its login code.
        assertEquals("96002", db.getAllQuestions("PMAY-G").get(0).get("loginCode"));
        // The list is laid out again so that card 0 is rebound with its synced state: the done
        // icon shows and the sync icon is gone.
        layout();
        assertEquals(View.VISIBLE, card(0).findViewById(R.id.imageView2).getVisibility());
        assertEquals(View.GONE, card(0).findViewById(R.id.imageView1).getVisibility());
        card(0).findViewById(R.id.imageView2).performClick();
        // Tapping the done icon only shows a toast, with the scheme code in brackets; it does not
        // sync again.
        assertEquals(activity.getString(R.string.allready_synch) + " (PMAY-G)", ShadowToast.getTextOfLatestToast());

        card(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LevelsActivity1.class.getName(), intent.getComponent().getClassName());
        assertEquals("PMAY-G", intent.getStringExtra("schemeCode"));
        // The intent carries the scheme code, the scheme name and the stored visit id as extras.
        assertEquals("Pradhan Mantri Awaas Yojana - Gramin", intent.getStringExtra("schemeName"));
        assertEquals("VISIT1715000000000", intent.getStringExtra("visit_id"));
        LevelsActivity1 levels = Robolectric.buildActivity(LevelsActivity1.class, intent).setup().get();
        LinearLayout lines = levels.findViewById(R.id.levelsLayout);
        assertEquals("District", ((TextView) lines.getChildAt(0)).getText().toString());
        // The synced data gives six lines, with the first level's name at the top.
        assertEquals(6, lines.getChildCount());

        // A second dashboard opens and closes; the first, in front again, shows the schemes stored now.
        db.insertSchemes(new JSONArray().put(new JSONObject().put("schemeCode", "MGNREGA").put("schemeName", "Mahatma Gandhi NREGA")));
        // A second dashboard runs through its whole lifecycle and is destroyed. Resuming the first
        // one must then show the newly inserted scheme on card 0, so the list is read again on
        // resume instead of being kept from creation.
        Robolectric.buildActivity(DashboardActivity.class).setup().pause().stop().destroy();
        controller.pause().resume();
        layout();
        card(0).performClick();
        assertEquals("MGNREGA", shadowOf(activity).getNextStartedActivity().getStringExtra("schemeCode"));
    }

    /** A card that showed a synced scheme, bound again to a scheme without levels, offers that scheme's sync. */
    @Test
    public void aRecycledCardOfASyncedSchemeOffersSyncForTheNextScheme() throws Exception {
        // A stored level counts as synced, so this marks PMAY-G as synced without any network
        // call.
        db.insertLevels(new JSONArray().put(new JSONObject().put("levelCode", "DPC").put("levelName", "District")), "PMAY-G");
        DashboardAdapter adapter = (DashboardAdapter) recyclerView.getAdapter();
        // The holder is created and bound by hand, then bound to another position, to imitate
        // RecyclerView reusing a card.
        DashboardAdapter.MyViewHolder holder = adapter.onCreateViewHolder(recyclerView, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.imageView1.getVisibility());
        assertEquals(View.VISIBLE, holder.imageView2.getVisibility());

        // Binding NSAP to the same holder must restore the sync icon, its visibility and its
        // drawable; otherwise the synced look of PMAY-G would carry over to NSAP.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("NSAP", holder.textView1.getText().toString());
        assertEquals(View.VISIBLE, holder.imageView1.getVisibility());
        assertEquals(View.GONE, holder.imageView2.getVisibility());
        assertEquals(R.drawable.ic_sync, shadowOf(holder.imageView1.getDrawable()).getCreatedFromResId());
    }

    /** A scheme the server does not know: its sync shows the server's message and stores nothing. */
    @Test
    public void unknownSchemeSyncShowsTheServerMessage() {
        // Card 2 is PMKSY. The wait ends as soon as any toast appears, and that toast's text comes
        // from the server's reply.
        card(2).findViewById(R.id.imageView1).performClick();
        TestApp.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No questions for scheme PMKSY (PMKSY)", ShadowToast.getTextOfLatestToast());
        // A failed sync stores no levels for the scheme.
        assertTrue(db.getLevels("PMKSY").isEmpty());
    }

    /** Without a panchayat code the questions are stored under the widest code given: the state's. */
    @Test
    public void withoutPanchayatTheStateCodeIsTheLoginCode() {
        // With the panchayat code emptied and a district code of 230 set, the stored login code is
        // still "10", the state code, and not the district code.
        AreaOfficer.getPreferenceManager().setPanchayatCode("");
        AreaOfficer.getPreferenceManager().setDistrictCode("230");
        card(1).findViewById(R.id.imageView1).performClick();
        TestApp.until(() -> db.getAllQuestions("NSAP").size() == 1);
        assertEquals("10", db.getAllQuestions("NSAP").get(0).get("loginCode"));
    }

    /** The login's scheme list: listed codes and "All" pass exactly; others get the toast on sync and on open. */
    @Test
    public void onlyListedSchemesMaySyncOrOpen() {
        // The entries are separated by a comma and a space, so the second entry is " NSAP". NSAP
        // is refused and PMAY-G passes, which shows that entries are matched exactly and not
        // trimmed.
        allow("PMAY-G, NSAP");
        card(1).findViewById(R.id.imageView1).performClick();
        assertEquals(activity.getString(R.string.you_are_not_authorized) + " (NSAP)", ShadowToast.getTextOfLatestToast());
        card(1).performClick();
        // The refused sync and the refused open each show a toast, two in all, and nothing is
        // started.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
        card(0).performClick();
        assertEquals("PMAY-G", shadowOf(activity).getNextStartedActivity().getStringExtra("schemeCode"));

        // An "All" entry lets every scheme through, so NSAP now opens even though it is not
        // listed.
        allow("MGNREGA,All");
        card(1).performClick();
        assertEquals("NSAP", shadowOf(activity).getNextStartedActivity().getStringExtra("schemeCode"));
    }
}
