/*
 * Drives WebViewActivity under Robolectric for both login types stored in preferences. The
 * activity loads a report page in a WebView with JavaScript on. The stored login type decides
 * whether back only finishes the screen or also opens the citizen dashboard.
 */
package com.selteza.areaofficer_level_wise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.selteza.areaofficer_level_wise.Location_Details.DashboardActivity_LocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** The VI dashboard loads its report URL; back as an officer just closes the screen. */
    @Test
    public void loadsTheReportAndBackClosesForAnOfficer() {
        // The login type is written before setup, so the activity reads it when the back view is
        // clicked.
        AreaOfficer.getPreferenceManager().setLogintype("Area Officer Login");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.web);
        // Only the URL prefix is checked, so the report parameter after it can change without
        // failing the test.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://app.powerbi.com/view?r="));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        activity.findViewById(R.id.imageViewBack).performClick();
        // No next activity and a finishing state together show that an officer's back does nothing
        // except close the screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    /** A citizen going back is taken to the citizen dashboard. */
    @Test
    public void backTakesACitizenToTheCitizenDashboard() {
        AreaOfficer.getPreferenceManager().setLogintype("Citizen Login");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        activity.findViewById(R.id.imageViewBack).performClick();
        // For a citizen, back both starts DashboardActivity_LocationActivity and finishes this
        // screen.
        assertEquals(DashboardActivity_LocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
