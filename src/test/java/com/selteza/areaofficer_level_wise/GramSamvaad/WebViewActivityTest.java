/*
 * Tests the report screens started from the statistics tiles on the location dashboard with the
 * barah login. tap opens a tile and then one of its rows and returns the intent, and report builds
 * the WebViewActivity it names and checks the URL its WebView loaded. Leaving a report by the back
 * image or the back key starts the dashboard, except for an area officer, whose back press starts
 * Gramsamvaad. The PMAYG row hands its report to an ACTION_VIEW intent instead of WebViewActivity.
 */
package com.selteza.areaofficer_level_wise.GramSamvaad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.selteza.areaofficer_level_wise.CitizenLogin;
import com.selteza.areaofficer_level_wise.Location_Details.DashboardActivity_LocationActivity;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.TestApp;
import com.selteza.areaofficer_level_wise.sharedPreference.AppSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** Opens a statistics tile on the dashboard and taps one of its report rows; returns what was started. */
    private static Intent tap(DashboardActivity_LocationActivity dashboard, int card, int row) {
        // imageViewBack2 is tapped before every tile so that repeated calls on the same dashboard
        // begin alike.
        dashboard.findViewById(R.id.imageViewBack2).performClick();
        dashboard.findViewById(card).performClick();
        // The row views are awaited because they exist only after the tile has opened.
        TestApp.until(() -> dashboard.findViewById(row) != null);
        dashboard.findViewById(row).performClick();
        // The row's intent is returned without being launched, so callers can check its target or
        // its data.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /** Runs the report screen the tile started and checks the URL its WebView loaded. */
    private static WebViewActivity report(Intent started, String url) {
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        // The shadow WebView records the last URL passed to loadUrl, which is compared here.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        return web;
    }

    @Test
    public void statisticTilesOpenTheirReports() {
        AppSharedPreference prefs = CitizenLogin.barah();
        DashboardActivity_LocationActivity dashboard = Robolectric.buildActivity(DashboardActivity_LocationActivity.class).setup().get();
        // Waits until a report URL has been saved in preferences before any tile is tapped.
        TestApp.until(() -> prefs.getURLIGNOAPS().length() > 0);

        WebViewActivity web = report(tap(dashboard, R.id.CV1_mgnrega, R.id.relative2),
                "https://reports.example/mgnrega/works_in_progress?gp=96001");
        assertEquals("Mahatma Gandhi National Rural Employment Guarantee Act", ((TextView) web.findViewById(R.id.textViewHead)).getText().toString());
        // Opening the MGNREGA row also saves that scheme as the citizen scheme.
        assertEquals("MGNREGA_Statistics", prefs.getCitizenScheme());
        web.findViewById(R.id.imageViewBack).performClick();
        assertEquals(DashboardActivity_LocationActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        report(tap(dashboard, R.id.CV3_nsap, R.id.relative3), "https://reports.example/nsap/ignwps?gp=96001");
        web = report(tap(dashboard, R.id.CV2_nrlm, R.id.relative1),
                "http://nrlm.gov.in/WSReportAction.do?methodName=testReport&clnt=mVirat&&rptVar=shgList&gpCode=96001");
        // The back key must lead to the dashboard just as the back image does.
        web.onBackPressed();
        assertEquals(DashboardActivity_LocationActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        // The PMAYG row opens the report with an ACTION_VIEW intent rather than in
        // WebViewActivity, and it also saves its scheme.
        Intent view = tap(dashboard, R.id.CV1_pmayg, R.id.relative4);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://rhreporting.nic.in/netiay/misc/jis_report.aspx?lgd_state_code=10&lgd_panchayat_code=96001&flag=4", view.getDataString());
        assertEquals("PMAYG_Statistics", prefs.getCitizenScheme());
    }

    @Test
    public void forAnOfficerBackFromAReportOpensGramSamvaad() {
        // Only the login type changes, and that alone makes back lead to Gramsamvaad.
        CitizenLogin.barah().setLogintype("Area Officer Login");
        // The report intent is built by hand with the url1 and SchemeCode extras that
        // WebViewActivity reads.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url1", "https://reports.example/nsap/ignoaps?gp=96001").putExtra("SchemeCode", "National Social Assistance Programme");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        web.onBackPressed();
        assertEquals(Gramsamvaad.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }
}
