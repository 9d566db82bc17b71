package com.selteza.areaofficer_level_wise.GramSamvaad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selteza.areaofficer_level_wise.CitizenLogin;
import com.selteza.areaofficer_level_wise.GramSamvaad.Fragement.NSAP;
import com.selteza.areaofficer_level_wise.Location_Details.DashboardActivity_LocationActivity;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.TestApp;
import com.selteza.areaofficer_level_wise.sharedPreference.AppSharedPreference;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals(6, spinner.getAdapter().getCount());
        spinner.showDropDown();
        TestApp.until(() -> true);
        int nsap = -1;
        for (int i = 0; i < spinner.getAdapter().getCount(); i++)
            if (spinner.getAdapter().getItem(i).equals("National Social Assistance Programme")) nsap = i;
        spinner.setListSelection(nsap);
        spinner.performCompletion();
        TestApp.until(() -> screen.findViewById(R.id.tvignoaps) != null && prefs.getCOUNTIGNOAPS().length() > 0);
        assertEquals("NSAP_Statistics", prefs.getGramsamvaad_SchemeCodes());
        assertEquals("National Social Assistance Programme", ((TextView) screen.findViewById(R.id.textViewSchemeName)).getText().toString());

        Gramsamvaad again = Robolectric.buildActivity(Gramsamvaad.class).setup().get();
        TestApp.until(() -> again.findViewById(R.id.tvignoaps) != null);
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.content_frames) instanceof NSAP);
        assertEquals("140", ((TextView) again.findViewById(R.id.tvignoaps)).getText().toString());
        assertEquals("NSAP", ((TextView) again.findViewById(R.id.display)).getText().toString());
    }
}
