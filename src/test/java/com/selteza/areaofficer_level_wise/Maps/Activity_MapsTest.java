/*
 * Robolectric tests of the Bhuvan map screen, which loads a web page built from the device
 * longitude, latitude and a buffer size. One test opens it from the dashboard tile with the device
 * placed by CitizenLogin, checks the URL for the default buffer and for every spinner choice, then
 * checks that back returns to the dashboard and finishes the screen. The other builds the screen
 * directly without setting a device location and expects coordinates of 0.0.
 */
package com.selteza.areaofficer_level_wise.Maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.selteza.areaofficer_level_wise.CitizenLogin;
import com.selteza.areaofficer_level_wise.Location_Details.DashboardActivity_LocationActivity;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_MapsTest {
    /**
     * The query is completed as x=longitude, y=latitude and buff=buffer size.
     */
    private static final String BHUVAN = "https://bhuvan-app2.nrsc.gov.in/janmnrega/nrega2.php?";

    @Test
    public void theBhuvanMapLoadsForTheLocationAndEachBuffer() {
        CitizenLogin.barah();
        CitizenLogin.deviceAtRajgir();
        DashboardActivity_LocationActivity dashboard = Robolectric.buildActivity(DashboardActivity_LocationActivity.class).setup().get();
        dashboard.findViewById(R.id.relative_maps).performClick();
        Activity_Maps maps = Robolectric.buildActivity(Activity_Maps.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        TestApp.until(() -> true);
        WebView web = maps.findViewById(R.id.web);
        // The first load uses the smallest buffer, 20, with x 85.42 and y 25.03.
        assertEquals(BHUVAN + "x=85.42&y=25.03&buff=20", shadowOf(web).getLastLoadedUrl());
        // The caption ends with the longitude and then the latitude, in the same order as the URL.
        assertTrue(((TextView) maps.findViewById(R.id.textView2)).getText().toString().endsWith("85.42 Latitude 25.03"));

        Spinner buffer = maps.findViewById(R.id.spinnerState);
        String[] buffers = {"20", "50", "100", "200", "500", "1000", "5000"};
        // The spinner is walked from the last entry down, so every selection differs from the one
        // before and each change triggers a new load, including position 0 after the default.
        for (int i = buffers.length - 1; i >= 0; i--) {
            buffer.setSelection(i);
            TestApp.until(() -> true);
            assertEquals(BHUVAN + "x=85.42&y=25.03&buff=" + buffers[i], shadowOf(web).getLastLoadedUrl());
        }

        maps.findViewById(R.id.imageViewBack).performClick();
        assertEquals(DashboardActivity_LocationActivity.class.getName(), shadowOf(maps).getNextStartedActivity().getComponent().getClassName());
        // The screen finishes itself after starting the dashboard.
        assertTrue(maps.isFinishing());
    }

    @Test
    public void withoutTheLocationPermissionTheMapOpensAtZero() {
        CitizenLogin.barah();
        Activity_Maps maps = Robolectric.buildActivity(Activity_Maps.class).setup().get();
        TestApp.until(() -> true);
        assertEquals(BHUVAN + "x=0.0&y=0.0&buff=20", shadowOf((WebView) maps.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
