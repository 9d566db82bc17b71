/*
 * Robolectric test that starts the detail-tabs activity with five string extras and checks that
 * each value appears unchanged in its matching text view.
 */
package com.selteza.areaofficer_level_wise.HousesNearMe;

import static org.junit.Assert.assertArrayEquals;

import android.content.Intent;
import android.widget.TextView;

import com.selteza.areaofficer_level_wise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BeneficiaryDetailTabsActivityTest {

    @Test
    public void theWorksExtrasAreShown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeneficiaryDetailTabsActivity.class)
                .putExtra("BEID", "1005001001WC0001").putExtra("WNAME", "Pond renovation near Barah school")
                .putExtra("CLNAME", "Rajgir Cluster").putExtra("DINAME", "Nalanda").putExtra("STNAME", "Bihar");
        // setup() drives create, start, postCreate, resume and visible, so the layout is inflated
        // and filled before any view is looked up.
        BeneficiaryDetailTabsActivity activity = Robolectric.buildActivity(BeneficiaryDetailTabsActivity.class, intent).setup().get();
        String[] shown = new String[5];
        // The ids follow the order the extras were put in (BEID, WNAME, CLNAME, DINAME, STNAME),
        // so DINAME is expected in overall_risk_cover and STNAME in tVstatename; reordering either
        // array breaks the array comparison below.
        int[] ids = {R.id.work_code, R.id.work_name, R.id.cluster, R.id.overall_risk_cover, R.id.tVstatename};
        for (int i = 0; i < ids.length; i++) shown[i] = ((TextView) activity.findViewById(ids[i])).getText().toString();
        assertArrayEquals(new String[]{"1005001001WC0001", "Pond renovation near Barah school", "Rajgir Cluster", "Nalanda", "Bihar"}, shown);
    }
}
