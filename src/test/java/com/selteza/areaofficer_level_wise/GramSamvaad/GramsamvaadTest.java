/*
 * Tests the Gram Samvaad screen opened from drawer entry 2 of the location dashboard. Picking a
 * scheme in the MaterialBetterSpinner saves its code in preferences and shows that scheme's
 * fragment, and a Gramsamvaad built later with no intent reopens the saved scheme. The other tests
 * check that the PMGSY and DDUGKY fragments rebuild their lists without repeating rows after
 * detach and attach. They also check that when a fragment is removed while its request is pending,
 * no further dialog appears once the reply comes.
 */
package com.selteza.areaofficer_level_wise.GramSamvaad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.areaofficer_level_wise.CitizenLogin;
import com.selteza.areaofficer_level_wise.GramSamvaad.Fragement.DDUGKY;
import com.selteza.areaofficer_level_wise.GramSamvaad.Fragement.NSAP;
import com.selteza.areaofficer_level_wise.GramSamvaad.Fragement.PMGSY;
import com.selteza.areaofficer_level_wise.Location_Details.DashboardActivity_LocationActivity;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.TestApp;
import com.selteza.areaofficer_level_wise.sharedPreference.AppSharedPreference;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GramsamvaadTest {

    @Test
    public void aSchemePickedFromTheListShowsItsFiguresAndIsKept() {
        AppSharedPreference prefs = CitizenLogin.barah();
        DashboardActivity_LocationActivity dashboard = Robolectric.buildActivity(DashboardActivity_LocationActivity.class).setup().get();
        ListView drawer = dashboard.findViewById(R.id.left_drawer);
        drawer.performItemClick(null, 2, 2);
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        Gramsamvaad screen = Robolectric.buildActivity(Gramsamvaad.class, started).setup().get();

        MaterialBetterSpinner spinner = screen.findViewById(R.id.wk_data);
        // The spinner must offer six schemes.
        assertEquals(6, spinner.getAdapter().getCount());
        spinner.showDropDown();
        TestApp.until(() -> true);
        // The position is found by name so the test does not depend on the list order; nsap stays
        // -1 if the name is absent.
        int nsap = -1;
        for (int i = 0; i < spinner.getAdapter().getCount(); i++)
            if (spinner.getAdapter().getItem(i).equals("National Social Assistance Programme")) nsap = i;
        // setListSelection followed by performCompletion acts like a tap on the dropdown item,
        // running the spinner's item click handling.
        spinner.setListSelection(nsap);
        spinner.performCompletion();
        // The wait needs both the NSAP fragment's view and the count saved to preferences after
        // the reply.
        TestApp.until(() -> screen.findViewById(R.id.tvignoaps) != null && prefs.getCOUNTIGNOAPS().length() > 0);
        assertEquals("NSAP_Statistics", prefs.getGramsamvaad_SchemeCodes());
        assertEquals("National Social Assistance Programme", ((TextView) screen.findViewById(R.id.textViewSchemeName)).getText().toString());

        // Built with no intent, so the scheme shown can only come from the saved scheme code.
        Gramsamvaad again = Robolectric.buildActivity(Gramsamvaad.class).setup().get();
        TestApp.until(() -> again.findViewById(R.id.tvignoaps) != null);
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.content_frames) instanceof NSAP);
        assertEquals("140", ((TextView) again.findViewById(R.id.tvignoaps)).getText().toString());
        assertEquals("NSAP", ((TextView) again.findViewById(R.id.display)).getText().toString());
    }

    /**
     * Returns null until the fragment has set its RecyclerView's adapter.
     */
    private static RecyclerView.Adapter<?> listOf(Fragment fragment) {
        return ((RecyclerView) fragment.requireView().findViewById(R.id.recyClerView)).getAdapter();
    }

    @Test
    public void aRoadOrCentreListMadeAgainShowsEachRowOnce() {
        CitizenLogin.barah();
        FragmentManager fm = Robolectric.buildActivity(Gramsamvaad.class).setup().get().getSupportFragmentManager();
        for (Fragment fragment : new Fragment[]{new PMGSY(), new DDUGKY()}) {
            fm.beginTransaction().replace(R.id.content_frames, fragment).commitNow();
            TestApp.until(() -> listOf(fragment) != null);
            int rows = listOf(fragment).getItemCount();
            assertTrue(rows > 0);
            // Detach destroys the fragment's view and attach recreates it, running view setup
            // again; rows appended to a list kept from before would make the count grow.
            fm.beginTransaction().detach(fragment).commitNow();
            fm.beginTransaction().attach(fragment).commitNow();
            TestApp.until(() -> listOf(fragment) != null);
            assertEquals(rows, listOf(fragment).getItemCount());
        }
    }

    @Test
    public void aNoDataReplyAfterTheFragmentWasLeftIsDropped() {
        // A place with code 99999, for which the server has no data.
        CitizenLogin.at("99999", "Nowhere");
        FragmentManager fm = Robolectric.buildActivity(Gramsamvaad.class).setup().get().getSupportFragmentManager();
        for (Fragment fragment : new Fragment[]{new PMGSY(), new DDUGKY()}) {
            fm.beginTransaction().replace(R.id.content_frames, fragment).commitNow();
            // The progress dialog shown when the fragment starts its request.
            Dialog progress = ShadowDialog.getLatestDialog();
            // The fragment is removed before its reply arrives.
            fm.beginTransaction().remove(fragment).commitNow();
            TestApp.until(() -> !progress.isShowing());
            // The same dialog must still be the latest, so no no-data alert was shown after the
            // fragment left.
            assertSame(progress, ShadowDialog.getLatestDialog());
        }
    }
}
