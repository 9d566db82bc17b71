/*
 * Robolectric test of the officer's list screen, which shows three RecyclerViews (PMAY-G houses,
 * stored citizen feedback and MGNREGA works) and opens a details page from each. Feedback is first
 * saved through Citizen_QuestionsTest under a citizen login against the BackendServer from
 * CitizenArea, then the login switches to an officer and the lists are loaded. Each details page
 * is opened through open() and must return through backReturns(), which clicks back and expects
 * Pmayg_Benificary to start again.
 */
package com.selteza.areaofficer_level_wise.Pmayg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.areaofficer_level_wise.Feedback.CitizenArea;
import com.selteza.areaofficer_level_wise.Feedback.Citizen_QuestionsTest;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.TestApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class Pmayg_BenificaryTest {

    /** Taps row `row` of a list and opens the page it starts; that page's back must start Pmayg_Benificary again. */
    private static Activity open(Activity list, int listId, int row, int tapId, Class<? extends Activity> page) {
        ((RecyclerView) list.findViewById(listId)).findViewHolderForAdapterPosition(row).itemView.findViewById(tapId).performClick();
        // The tapped row starts the page; the intent it started is checked for the expected class
        // and then used to build that page, so the row's extras reach it.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get();
    }

    private static void backReturns(Activity page) {
        page.findViewById(R.id.imageViewBack).performClick();
        // Back starts the list screen anew and finishes the page.
        assertEquals(Pmayg_Benificary.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void threeListsOpenTheirDetailsPages() throws Exception {
        BackendServer server = CitizenArea.enter("Citizen Login");
        // Two answers are saved: one for a work code under MGNREGA and one for a house code
        // starting with BR under PMAYG.
        for (String code : new String[]{"1005001001WC0001", "BR1230003"})
            Citizen_QuestionsTest.save(Citizen_QuestionsTest.fill(new Intent().putExtra("code", code)
                    .putExtra("Scheme", code.startsWith("BR") ? "PMAYG" : "MGNREGA")), server);
        CitizenArea.enter("Area Officer Login");
        Activity list = Robolectric.buildActivity(Pmayg_Benificary.class).setup().get();
        int[] ids = {R.id.recyclerPmayg, R.id.recyclerFeedback, R.id.recyclerMgnrega};
        // Every list must have at least two laid-out rows before any count is read.
        TestApp.until(() -> {
            for (int id : ids)
                if (((RecyclerView) list.findViewById(id)).getChildCount() < 2) return false;
            return true;
        });
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.recyclerPmayg)).getAdapter().getItemCount());
        // Row 0's image is filled after the row appears, so the test waits for it before going on.
        TestApp.until(() -> ((ImageView) ((RecyclerView) list.findViewById(R.id.recyclerPmayg)).getChildAt(0).findViewById(R.id.imageView)).getDrawable() != null);
        List<JSONObject> stored = server.stored("register");
        // The feedback list holds one row for each record the server stored under register.
        assertEquals(stored.size(), ((RecyclerView) list.findViewById(R.id.recyclerFeedback)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerMgnrega)).getAdapter().getItemCount());

        Activity house = open(list, R.id.recyclerPmayg, 2, R.id.cardView, Pmayg_DetailsPage.class);
        assertEquals("Kiran Kumari", ((TextView) house.findViewById(R.id.benificiary)).getText().toString());
        backReturns(house);

        // The last feedback row is the most recently saved answer, with rating 3.5, a visible
        // second radio button and the remark text.
        Activity feedback = open(list, R.id.recyclerFeedback, stored.size() - 1, R.id.relative1, DetailsPage_citizenfeedback.class);
        assertEquals(3.5f, ((RatingBar) feedback.findViewById(R.id.ratingBar)).getRating(), 0);
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.radioButton2).getVisibility());
        assertEquals("Walls done, roof pending", ((TextView) feedback.findViewById(R.id.remak_Edittext)).getText().toString());
        backReturns(feedback);

        Activity work = open(list, R.id.recyclerMgnrega, 0, R.id.cardView, Nregaa_DetailsPage.class);
        assertEquals("1005001001WC0001", ((TextView) work.findViewById(R.id.work_code)).getText().toString());
        // Only some answer rows are visible for this work: possible2 and possible5 show while
        // possible3 is gone.
        assertEquals(View.VISIBLE, work.findViewById(R.id.possible2).getVisibility());
        assertEquals(View.VISIBLE, work.findViewById(R.id.possible5).getVisibility());
        assertEquals(View.GONE, work.findViewById(R.id.possible3).getVisibility());
        // Clicking overall_risk_cover opens a dialog whose text1 is the is_the_selected_work
        // string.
        work.findViewById(R.id.overall_risk_cover).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertEquals(work.getString(R.string.is_the_selected_work), ((TextView) rules.findViewById(R.id.text1)).getText().toString());
        backReturns(work);
    }
}
