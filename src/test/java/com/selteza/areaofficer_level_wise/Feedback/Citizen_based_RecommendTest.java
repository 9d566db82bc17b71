/*
 * Stores one feedback per scheme through Citizen_QuestionsTest's fill and save. It then opens
 * drawer entry 6 and checks that Citizen_based_Recommend lists the stored entries' beneficiary ids
 * in the order the backend stored them.
 */
package com.selteza.areaofficer_level_wise.Feedback;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class Citizen_based_RecommendTest {

    @Test
    public void listsTheBeneficiariesWithStoredFeedback() throws Exception {
        BackendServer server = CitizenArea.enter("Citizen Login");
        // A code starting with BR is sent as PMAYG and any other as MGNREGA, matching the codes
        // those lists give.
        for (String code : new String[]{"BR1230001", "1005001001RC0002"})
            Citizen_QuestionsTest.save(Citizen_QuestionsTest.fill(new Intent().putExtra("code", code)
                    .putExtra("Scheme", code.startsWith("BR") ? "PMAYG" : "MGNREGA")), server);
        Citizen_based_Recommend a = CitizenArea.fromDrawer(6, Citizen_based_Recommend.class);
        RecyclerView list = a.findViewById(R.id.listView);
        List<org.json.JSONObject> stored = server.stored("register");
        // The item count must equal every stored entry, not only the two added here, and at least
        // two rows must be laid out.
        TestApp.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == stored.size()
                && list.getChildCount() >= 2);
        // Only rows that are laid out are compared, each against the stored entry at the same
        // index.
        for (int i = 0; i < list.getChildCount(); i++)
            assertEquals(stored.get(i).getString("beneficiaryId"),
                    ((TextView) list.getChildAt(i).findViewById(R.id.textViewBeneficiaryId)).getText().toString());
    }
}
