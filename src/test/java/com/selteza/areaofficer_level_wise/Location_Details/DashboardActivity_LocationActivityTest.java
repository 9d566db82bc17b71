/*
 * Robolectric tests of the location dashboard: after a citizen login the screen loads scheme
 * statistics for the panchayat into shared preferences, and each tile click swaps in a view whose
 * text views the test reads. Every tile's view may appear after the click, so each check first
 * waits with TestApp.until for a view id that only that tile's layout has. An unknown panchayat
 * instead produces a SweetAlert reading "No data found".
 */
package com.selteza.areaofficer_level_wise.Location_Details;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.areaofficer_level_wise.CitizenLogin;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.TestApp;
import com.selteza.areaofficer_level_wise.sharedPreference.AppSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivity_LocationActivityTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void schemeStatisticsOfThePanchayatShowOnTheTiles() {
        AppSharedPreference prefs = CitizenLogin.barah();
        DashboardActivity_LocationActivity activity = Robolectric.buildActivity(DashboardActivity_LocationActivity.class).setup().get();
        // The works-completed preference being non-empty shows that the statistics reply has been
        // stored before any tile is opened.
        TestApp.until(() -> prefs.getWorksCompleted().length() > 0);
        // The financial year saved with the statistics is "2023-2024".
        assertEquals("2023-2024", prefs.getFineyear());

        activity.findViewById(R.id.CV1_mgnrega).performClick();
        TestApp.until(() -> activity.findViewById(R.id.tvWorksCompleted) != null);
        assertEquals("12", text(activity, R.id.tvWorksCompleted));
        assertEquals("240", text(activity, R.id.tvActiveJobCards));

        // Back closes the MGNREGA view before the NRLM tile is clicked; the tiles after it are
        // clicked one after another without going back.
        activity.findViewById(R.id.imageViewBack2).performClick();
        activity.findViewById(R.id.CV2_nrlm).performClick();
        TestApp.until(() -> activity.findViewById(R.id.tv_shgs_count) != null);
        assertEquals("18", text(activity, R.id.tv_shgs_count));

        activity.findViewById(R.id.CV3_nsap).performClick();
        TestApp.until(() -> activity.findViewById(R.id.tvignoaps) != null);
        assertEquals("140", text(activity, R.id.tvignoaps));

        activity.findViewById(R.id.CV1_pmayg).performClick();
        TestApp.until(() -> activity.findViewById(R.id.tvHouses_Sanctioned) != null);
        assertEquals("60", text(activity, R.id.tvHouses_Sanctioned));
        assertEquals("21", text(activity, R.id.tvtvfourth));

        activity.findViewById(R.id.CV2_pmgsy).performClick();
        // The PMGSY view is a RecyclerView, so the wait needs an adapter and at least one laid-out
        // child before the habitation text can be read.
        TestApp.until(() -> {
            RecyclerView list = activity.findViewById(R.id.recyClerView);
            return list != null && list.getAdapter() != null && list.getChildCount() > 0;
        });
        assertEquals("Barah", text(activity, R.id.tvHabitation));

        activity.findViewById(R.id.CV3_ddu).performClick();
        TestApp.until(() -> activity.findViewById(R.id.tvTcName) != null);
        assertEquals("Rajgir Skill Centre", text(activity, R.id.tvTcName));
    }

    @Test
    public void aPanchayatTheServerDoesNotKnowGivesNoDataFound() {
        // Code 99999 is a panchayat the backend does not know.
        CitizenLogin.at("99999", "Nowhere");
        Robolectric.buildActivity(DashboardActivity_LocationActivity.class).setup();
        TestApp.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text) != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("No data found", ((TextView) alert.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
    }
}
