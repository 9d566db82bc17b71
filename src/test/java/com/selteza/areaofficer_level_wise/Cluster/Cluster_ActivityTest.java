/*
 * Drives the cluster map screens under Robolectric, signed in through CitizenLogin.barah. The
 * first test reaches Cluster_Activity from the location dashboard's cluster tile, checks the
 * markers on each tab's map, and reads the details dialog that a completed work's info window
 * opens. The map helper reads each tab fragment's private googleMap field by reflection, because
 * the assertions need the map object the fragment itself built. The second test hosts the Cluster
 * fragment alone in a bare FragmentActivity after filling the shared cluster list. The third
 * checks the no-data alert and the return to the dashboard.
 */
package com.selteza.areaofficer_level_wise.Cluster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.CitizenLogin;
import com.selteza.areaofficer_level_wise.Location_Details.DashboardActivity_LocationActivity;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Cluster_ActivityTest {

    /** The markers of the tab now in content_frames, once its map is ready. */
    private static GoogleMap map(Cluster_Activity activity, Class<? extends Fragment> tab) {
        // A one-element array lets the lambda given to TestApp.until hand the map back out, since
        // a lambda may only capture effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        TestApp.until(() -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_frames);
            // While a tab switch is pending the frame may still hold the previous tab, so a
            // fragment of another class counts as not ready yet rather than as an error.
            if (!tab.isInstance(fragment)) return false;
            try {
                // getDeclaredField searches only the given class and not its superclasses, so each
                // tab class passed in must declare googleMap itself.
                java.lang.reflect.Field field = tab.getDeclaredField("googleMap");
                field.setAccessible(true);
                map[0] = (GoogleMap) field.get(fragment);
            } catch (ReflectiveOperationException e) {
                // A missing or unreadable field fails the test at once instead of leaving the wait
                // to run on.
                throw new AssertionError(e);
            }
            // The field stays null until the fragment's map callback has stored the map, so the
            // wait goes on until then.
            return map[0] != null;
        });
        return map[0];
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theDistrictsWorksShowAsMarkersWithTheirDetails() {
        CitizenLogin.barah();
        DashboardActivity_LocationActivity dashboard = Robolectric.buildActivity(DashboardActivity_LocationActivity.class).setup().get();
        // The click only records an intent; getNextStartedActivity passes that intent to
        // buildActivity so Cluster_Activity starts with the dashboard's extras.
        dashboard.findViewById(R.id.relative_cluster).performClick();
        Cluster_Activity activity = Robolectric.buildActivity(Cluster_Activity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();

        // The ongoing tab is the one shown first, so its map is read before any tab is clicked.
        List<Marker> ongoing = map(activity, com.selteza.areaofficer_level_wise.Cluster.Fragement.Ongoing_Fragement.class).markers();
        assertEquals(2, ongoing.size());
        // Titles are work codes and are checked by index, so the markers must be added in this
        // order.
        assertEquals("1005001001WC0001", ongoing.get(0).getTitle());
        assertEquals("1005001002IF0003", ongoing.get(1).getTitle());
        assertEquals("Ongoing work", ongoing.get(1).getSnippet());

        // relative2 switches the frame to the completed tab; map waits until that fragment has
        // replaced the ongoing one.
        activity.findViewById(R.id.relative2).performClick();
        GoogleMap completed = map(activity, com.selteza.areaofficer_level_wise.Cluster.Fragement.Compleated_Fragement.class);
        assertEquals(1, completed.markers().size());
        // The info window click opens the details dialog, but its fields fill later, so the work
        // name is awaited before any field is read.
        completed.clickInfoWindow(completed.markers().get(0));
        Dialog details = ShadowDialog.getLatestDialog();
        TestApp.until(() -> text(details, R.id.work_name).length() > 0);
        assertEquals("1005001001RC0002", text(details, R.id.work_code));
        assertEquals("Rural road Barah to Rajgir", text(details, R.id.work_name));
        assertEquals("Rajgir Cluster", text(details, R.id.cluster));
        // The view with id overall_risk_cover is expected to show the district name.
        assertEquals("Nalanda", text(details, R.id.overall_risk_cover));
        assertEquals("Bihar", text(details, R.id.tVstatename));
        assertNotNull(((ImageView) details.findViewById(R.id.Imagedata)).getDrawable());
    }

    /** The Cluster map fragment opens and marks the completed works. */
    @Test
    public void theClusterFragmentOpensWithTheCompletedWorks() {
        ArrayList<HashMap<String, String>> works = new ArrayList<>();
        // Each work's beneficiary_name carries its status. Only W1, named Completed, is expected
        // as a marker, so the fragment keeps Completed rows: W1 gives one marker and W2 none.
        for (String[] work : new String[][]{{"W1", "Completed"}, {"W2", "Ongoing"}}) {
            HashMap<String, String> row = new HashMap<>();
            row.put("beneficiary_id", work[0]);
            row.put("beneficiary_name", work[1]);
            row.put("Latitude", "25.03");
            row.put("Longitude", "85.42");
            works.add(row);
        }
        // The Cluster fragment takes its works from this shared list, so the list must be set
        // before the fragment is added.
        AreaOfficer.getHouseNearMeObject().setClusterList(works);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Cluster cluster = new Cluster();
        // commitNow adds the fragment synchronously, so its view exists before the wait for the
        // map begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cluster).commitNow();
        GoogleMap[] map = new GoogleMap[1];
        TestApp.until(() -> {
            try {
                java.lang.reflect.Field field = Cluster.class.getDeclaredField("googleMap");
                field.setAccessible(true);
                map[0] = (GoogleMap) field.get(cluster);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            return map[0] != null;
        });
        assertEquals(1, map[0].markers().size());
        assertEquals("W1", map[0].markers().get(0).getTitle());
    }

    @Test
    public void aDistrictWithoutWorksGivesNoDataFound() {
        // With district code 231 the reply carries no works, which makes the activity show the No
        // Data Found alert.
        CitizenLogin.barah().setDistrictCode("231");
        Cluster_Activity activity = Robolectric.buildActivity(Cluster_Activity.class).setup().get();
        // Both the dialog and its content_text view are awaited, because the alert can exist
        // before its layout is inflated.
        TestApp.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text) != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("No Data Found", text(alert, cn.pedant.SweetAlert.R.id.content_text));
        // Confirming the alert must start the location dashboard and finish this activity.
        alert.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(DashboardActivity_LocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
