/*
 * Robolectric tests of StateScheme's scheme spinner. Selecting position 1 (MMGAY) with state code
 * 10 and stored levels starts LevelsActivity1 with the scheme code and the visit id. State code 09
 * shows the no-data alert instead, and no activity starts. The @Before step fills the shared
 * preferences that the header reads, and each test sets its own state code before opening the
 * screen.
 */
package com.selteza.areaofficer_level_wise.Annoations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.database.DataBaseHelper;
import com.selteza.areaofficer_level_wise.levels.LevelsActivity1;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StateSchemeTest {

    @Before
    public void place() {
        // The block is stored as "RAJGIR", yet the first test expects "Rajgir,Barah", so the
        // screen title-cases the block name before joining it to the panchayat.
        AreaOfficer.getPreferenceManager().setName("Ravi Ranjan");
        AreaOfficer.getPreferenceManager().setStateName("Bihar");
        AreaOfficer.getPreferenceManager().setBlockName("RAJGIR");
        AreaOfficer.getPreferenceManager().setPanchayatName("Barah");
    }

    /**
     * Opens StateScheme with a visit id and selects the entry after the prompt. Idling the main
     * looper lets the selection listener run before the caller checks what it did.
     */
    private static StateScheme pickMmgay() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StateScheme.class).putExtra("visit_id", "VISIT1715000000000");
        StateScheme activity = Robolectric.buildActivity(StateScheme.class, intent).setup().get();
        ((Spinner) activity.findViewById(R.id.select_scheme)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** MMGAY in state 10 opens its stored levels with the visit. */
    @Test
    public void mmgayInState10OpensItsLevels() throws Exception {
        AreaOfficer.getPreferenceManager().setStateCode("10");
        // Both rows share level code WS, so the same array yields one level, "Worksite", with two
        // questions, stored under MMGAY and state 10.
        JSONArray rows = new JSONArray()
                .put(new JSONObject().put("levelCode", "WS").put("levelName", "Worksite").put("question", "Is the worksite board displayed?"))
                .put(new JSONObject().put("levelCode", "WS").put("levelName", "Worksite").put("question", "Are wages paid on time?"));
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        db.insertLevels(rows, "MMGAY");
        db.insertQuestions(rows, "MMGAY", "10");

        StateScheme activity = pickMmgay();
        assertEquals("Bihar", ((TextView) activity.findViewById(R.id.State)).getText().toString());
        assertEquals("Rajgir,Barah", ((TextView) activity.findViewById(R.id.textViewLocation1)).getText().toString());
        // The selection alone starts the next screen; the returned intent is then used to build
        // LevelsActivity1 exactly as the app would receive it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LevelsActivity1.class.getName(), intent.getComponent().getClassName());
        assertEquals("MMGAY", intent.getStringExtra("schemeCode"));
        assertEquals("VISIT1715000000000", intent.getStringExtra("visit_id"));

        LevelsActivity1 levels = Robolectric.buildActivity(LevelsActivity1.class, intent).setup().get();
        LinearLayout lines = levels.findViewById(R.id.levelsLayout);
        // Three views make up levelsLayout for the single stored level, and the first one shows
        // its name.
        assertEquals(3, lines.getChildCount());
        assertEquals("Worksite", ((TextView) lines.getChildAt(0)).getText().toString());
    }

    /** Another state gets the "no data" warning and nothing opens. */
    @Test
    public void otherStateGetsNoData() {
        // No levels are stored in this test, so selecting MMGAY for state 09 reaches the no-data
        // path.
        AreaOfficer.getPreferenceManager().setStateCode("09");
        StateScheme activity = pickMmgay();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.no_data),
                ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        // A null here shows that the no-data path starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
