/*
 * Robolectric tests of the Houses Near Me screen, opened either from the dashboard tile or built
 * directly, with a citizen or officer login set up by CitizenLogin. Each test waits through map()
 * until the BeneficiaryMapFragment's GoogleMap has markers, then checks the markers, the details
 * dialog an info-window click opens, the list page behind the ViewPager and the intents the screen
 * starts. Tests that need a particular reply point the "areaofficer.server" system property at a
 * MockWebServer returning CryptLib-encrypted JSON, and call TestApp.backend() in finally so later
 * tests do not keep using that server. The house list kept by AreaOfficer.getHouseNearMeObject()
 * is shared state the activity rewrites.
 */
package com.selteza.areaofficer_level_wise.HousesNearMe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.CitizenLogin;
import com.selteza.areaofficer_level_wise.Feedback.Feedback_rate_assest;
import com.selteza.areaofficer_level_wise.HousesNearMe.Fragment.BeneficiaryMapFragment;
import com.selteza.areaofficer_level_wise.Location_Details.DashboardActivity_LocationActivity;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.TestApp;
import com.selteza.areaofficer_level_wise.dashboard.DashboardActivity;
import com.selteza.areaofficer_level_wise.util.CryptLib;
import com.selteza.areaofficer_level_wise.util.GlobalLocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class BeneficiaryMapActivityTest {

    /** The Houses Near Me map once its markers are in. */
    static GoogleMap map(BeneficiaryMapActivity activity) {
        // A one-element array holds the map because the polling lambda may only capture
        // effectively final locals but must hand the map back out.
        GoogleMap[] map = new GoogleMap[1];
        TestApp.until(() -> {
            // The fragment list is scanned again on every poll, so a fragment or map that appears
            // after setup is still found.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
                if (fragment instanceof BeneficiaryMapFragment) map[0] = mapOf(fragment);
            // Both a non-null map and at least one marker are required; a map with no markers yet
            // keeps the wait going.
            return map[0] != null && !map[0].markers().isEmpty();
        });
        return map[0];
    }

    /**
     * Reads the text of a TextView inside a dialog; throws NullPointerException if the id is
     * absent from that dialog.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void thePanchayatsHousesShowOnTheMapAndInTheList() {
        CitizenLogin.barah();
        CitizenLogin.deviceAtRajgir();
        DashboardActivity_LocationActivity dashboard = Robolectric.buildActivity(DashboardActivity_LocationActivity.class).setup().get();
        dashboard.findViewById(R.id.relative_awassanearme).performClick();
        // The activity is built from the intent the tile click started, so whatever extras the
        // dashboard puts on it reach the activity.
        BeneficiaryMapActivity activity = Robolectric.buildActivity(BeneficiaryMapActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();

        GoogleMap map = map(activity);
        List<Marker> markers = map.markers();
        // Four markers means three houses plus the device's own marker, which comes last at index
        // 3.
        assertEquals(4, markers.size());
        assertEquals("BR1230001", markers.get(0).getTitle());
        assertEquals("Mohan Ram", markers.get(1).getSnippet());
        assertEquals("Current Location", markers.get(3).getTitle());

        // Clicking the second marker's info window opens the details dialog for that house,
        // fetched below as the latest dialog.
        map.clickInfoWindow(markers.get(1));
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("BR1230002", text(details, R.id.tvPmayg_reg));
        assertEquals("02-Mar-2024, 09:45 AM", text(details, R.id.tvinsepection_pmayd));
        assertEquals("Nalanda", text(details, R.id.tvdistrict_pmayd));
        // For a citizen login the details dialog has a feedback button, and it starts
        // Feedback_rate_assest.
        details.findViewById(R.id.buttonfeedback).performClick();
        assertEquals(Feedback_rate_assest.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Opening the screen also started GlobalLocationService; the test runs that service once,
        // with flags 0 and start id 1.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GlobalLocationService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(GlobalLocationService.class, service).create().startCommand(0, 1);

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        // An always-true condition lets TestApp.until make its pass once, so the page switch
        // settles before the list is read.
        TestApp.until(() -> true);
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        // A ListView has no child rows until it is measured and laid out; a 1080 by 1920 frame
        // gives it room for all three rows, so getChildAt(2) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(2);
        assertEquals("BR1230003", ((TextView) row.findViewById(R.id.textViewBeneId)).getText().toString());
        row.findViewById(R.id.lin1).performClick();
        assertEquals("Kiran Kumari", text(ShadowDialog.getLatestDialog(), R.id.tvbeneficary_pmayd));
        // The navigation icon starts a route whose start is the device position (25.03, 85.42) and
        // whose end is the house's coordinates, addressed to the Google Maps app package.
        row.findViewById(R.id.imageViewNav).performClick();
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://maps.google.com/maps?saddr=25.03,85.42&daddr=25.0288,85.4179", route.getDataString());
        assertEquals("com.google.android.apps.maps", route.getComponent().getPackageName());
    }

    @Test
    public void forAnOfficerTheDetailsHaveNoFeedbackButtonAndBackOpensTheOfficerDashboard() {
        // Switching the login type to the officer value changes both the dialog and where back
        // leads.
        CitizenLogin.barah().setLogintype("Area Officer Login");
        BeneficiaryMapActivity activity = Robolectric.buildActivity(BeneficiaryMapActivity.class).setup().get();
        GoogleMap map = map(activity);
        map.clickInfoWindow(map.markers().get(0));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.buttonfeedback).getVisibility());
        activity.findViewById(R.id.imageViewBack).performClick();
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReplyWithoutHousesLeavesNoOldHouses() throws Exception {
        CitizenLogin.barah();
        CitizenLogin.deviceAtRajgir();
        // One empty entry is put in the shared house list first, so the test can show that an
        // empty result clears it.
        ArrayList<HashMap<String, String>> old = new ArrayList<>();
        old.add(new HashMap<>());
        AreaOfficer.getHouseNearMeObject().setArrayList(old);
        MockWebServer server = new MockWebServer();
        // The reply is encrypted with CryptLib, as the app reads it, and carries status true with
        // an empty result array.
        server.enqueue(new MockResponse().setBody(new CryptLib().encrypt(
                "{\"status\":\"true\",\"accessToken\":\"t\",\"result\":[]}", "YOUR_16_CHAR_KEY", "YOUR_16_CHAR_KEY")));
        // The trailing slash of the mock server URL is stripped before it is set as the base
        // address.
        System.setProperty("areaofficer.server", server.url("/").toString().replaceAll("/$", ""));
        try {
            List<Marker> markers = map(Robolectric.buildActivity(BeneficiaryMapActivity.class).setup().get()).markers();
            assertTrue(AreaOfficer.getHouseNearMeObject().getArrayList().isEmpty());
            // With no houses, only the device's own marker is drawn.
            assertEquals(1, markers.size());
            assertEquals("Current Location", markers.get(0).getTitle());
        } finally {
            // The server is shut down and TestApp.backend() is called even when an assertion
            // fails.
            server.shutdown();
            TestApp.backend();
        }
    }

    @Test
    public void aHouseWithoutCoordinatesIsListedButGetsNoMarker() throws Exception {
        CitizenLogin.barah();
        CitizenLogin.deviceAtRajgir();
        MockWebServer server = new MockWebServer();
        // The first house has null Longitude and Latitude, while the second has both.
        server.enqueue(new MockResponse().setBody(new CryptLib().encrypt("{\"status\":\"true\",\"accessToken\":\"t\",\"result\":["
                + "{\"REG_NO\":\"BR1230001\",\"BENEFICIARY_NAME\":\"Sita Devi\",\"Longitude\":null,\"Latitude\":null,\"INSPECTION_DATE\":\"2024-03-01T10:00:00\"},"
                + "{\"REG_NO\":\"BR1230002\",\"BENEFICIARY_NAME\":\"Mohan Ram\",\"Longitude\":\"85.4179\",\"Latitude\":\"25.0288\",\"INSPECTION_DATE\":\"2024-03-02T09:45:00\"}]}",
                "YOUR_16_CHAR_KEY", "YOUR_16_CHAR_KEY")));
        System.setProperty("areaofficer.server", server.url("/").toString().replaceAll("/$", ""));
        try {
            BeneficiaryMapActivity activity = Robolectric.buildActivity(BeneficiaryMapActivity.class).setup().get();
            List<Marker> markers = map(activity).markers();
            // Only the house with coordinates gets a marker, so there are two: that house and the
            // device marker.
            assertEquals(2, markers.size());
            assertEquals("BR1230002", markers.get(0).getTitle());
            assertEquals("Current Location", markers.get(1).getTitle());
            ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
            TestApp.until(() -> true);
            // The list still counts both houses, including the one without a marker.
            assertEquals(2, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
        } finally {
            server.shutdown();
            TestApp.backend();
        }
    }

    @Test
    public void aPanchayatTheServerDoesNotKnowShowsItsMessage() {
        // Panchayat code 99999 is one the backend does not know, so the screen shows an alert
        // instead of markers.
        CitizenLogin.at("99999", "Nowhere");
        Robolectric.buildActivity(BeneficiaryMapActivity.class).setup();
        // Waits until the SweetAlert dialog has its content text view, since the alert can exist
        // before its body is in place.
        TestApp.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text) != null);
        assertEquals("No beneficiaries found for panchayat 99999", text(ShadowDialog.getLatestDialog(), cn.pedant.SweetAlert.R.id.content_text));
    }

    /**
     * Reads the fragment's private googleMap field by reflection; it is null until the map is
     * ready, which map() treats as not ready yet.
     */
    static GoogleMap mapOf(Fragment fragment) {
        try {
            java.lang.reflect.Field field = BeneficiaryMapFragment.class.getDeclaredField("googleMap");
            field.setAccessible(true);
            return (GoogleMap) field.get(fragment);
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, so the test fails instead of needing
            // a checked exception.
            throw new AssertionError(e);
        }
    }
}
