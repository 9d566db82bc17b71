/*
 * Tests the navigation drawer on OfflineSyncActivity. Tapping a row of left_drawer starts that
 * row's screen, and Home depends on the stored login type at the moment of the tap. The screens
 * array must match the drawer's order and count.
 */
package com.selteza.areaofficer_level_wise.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.selteza.areaofficer_level_wise.Annoations.StateScheme;
import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.Calender.CalenderActivity;
import com.selteza.areaofficer_level_wise.Feedback.Citizen_based_Recommend;
import com.selteza.areaofficer_level_wise.Feedback.Feedback_Areaofficer;
import com.selteza.areaofficer_level_wise.Feedback.Feedback_rate_Citizen_OfficerPage;
import com.selteza.areaofficer_level_wise.GramSamvaad.Gramsamvaad;
import com.selteza.areaofficer_level_wise.Location_Details.DashboardActivity_LocationActivity;
import com.selteza.areaofficer_level_wise.OnlineOffline.OfflineSyncActivity;
import com.selteza.areaofficer_level_wise.Pmayg.Pmayg_Benificary;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.WebViewActivity;
import com.selteza.areaofficer_level_wise.dashboard.DashboardActivity;
import com.selteza.areaofficer_level_wise.location.LocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerTest {

    /**
     * Fires the list's item click with the row's position as both position and id, then consumes
     * the next started intent so the following tap starts clean.
     */
    private static Intent tap(android.app.Activity activity, int position) {
        ListView list = activity.findViewById(R.id.left_drawer);
        list.performItemClick(list.getChildAt(position), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Each drawer entry opens its screen; Home is the officer's dashboard, or the citizen's for a citizen. */
    @Test
    public void eachEntryOpensItsScreen() {
        // The login type and visit id are stored before setup, so the drawer and its intents can
        // read them.
        AreaOfficer.getPreferenceManager().setLogintype("Area Officer Login");
        AreaOfficer.getPreferenceManager().setVisitId("VISIT1715000000000");
        OfflineSyncActivity activity = Robolectric.buildActivity(OfflineSyncActivity.class).setup().get();
        Class<?>[] screens = {DashboardActivity.class, LocationActivity.class, Gramsamvaad.class, OfflineSyncActivity.class,
                StateScheme.class, Feedback_Areaofficer.class, Citizen_based_Recommend.class, Feedback_rate_Citizen_OfficerPage.class,
                WebViewActivity.class, CalenderActivity.class, Pmayg_Benificary.class};
        // Checking the count first ensures there are no drawer rows beyond the eleven expected
        // screens.
        assertEquals(screens.length, ((ListView) activity.findViewById(R.id.left_drawer)).getAdapter().getCount());
        for (int i = 0; i < screens.length; i++)
            assertEquals(screens[i].getName(), tap(activity, i).getComponent().getClassName());
        // Position 4 is StateScheme, whose intent carries the stored visit id.
        assertEquals("VISIT1715000000000", tap(activity, 4).getStringExtra("visit_id"));

        AreaOfficer.getPreferenceManager().setLogintype("Citizen Login");
        // The login type is changed after setup and Home's target still changes, so the drawer
        // reads the type when the row is tapped.
        assertEquals(DashboardActivity_LocationActivity.class.getName(), tap(activity, 0).getComponent().getClassName());
    }
}
