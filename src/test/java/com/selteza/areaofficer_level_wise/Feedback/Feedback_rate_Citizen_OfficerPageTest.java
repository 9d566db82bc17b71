/*
 * Checks that picking a scheme on Feedback_rate_Citizen_OfficerPage, opened from drawer entry 7,
 * switches between two question groups, and that its back image starts Pmayg_Benificary.
 */
package com.selteza.areaofficer_level_wise.Feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;

import com.selteza.areaofficer_level_wise.Pmayg.Pmayg_Benificary;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Feedback_rate_Citizen_OfficerPageTest {

    @Test
    public void schemeChoiceShowsAssetOrServiceQuestions() {
        CitizenArea.enter("Citizen Login");
        Feedback_rate_Citizen_OfficerPage a = CitizenArea.fromDrawer(7, Feedback_rate_Citizen_OfficerPage.class);
        Spinner scheme = a.findViewById(R.id.spinnerState);
        // Each row is a spinner position and the expected visibility of linear1 and linear2.
        // Position 3 shows linear1 and hides linear2, and positions 2 and 1 do the reverse; ending
        // on 1 checks the switch back.
        int[][] shown = {{2, View.GONE, View.VISIBLE}, {3, View.VISIBLE, View.GONE}, {1, View.GONE, View.VISIBLE}};
        for (int[] s : shown) {
            scheme.setSelection(s[0]);
            TestApp.until(() -> true);
            assertEquals(s[1], a.findViewById(R.id.linear1).getVisibility());
            assertEquals(s[2], a.findViewById(R.id.linear2).getVisibility());
        }
        a.findViewById(R.id.imageViewBack).performClick();
        assertEquals(Pmayg_Benificary.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
