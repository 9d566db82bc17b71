/*
 * Stores levels and questions for a scheme directly in DataBaseHelper, then opens LevelsActivity1
 * with the intent extras the dashboard uses. The screen shows each level as a line in
 * levelsLayout, followed by that level's questions numbered from 1. A scheme with nothing stored
 * shows a single placeholder line.
 */
package com.selteza.areaofficer_level_wise.levels;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.database.DataBaseHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelsActivity1Test {

    /**
     * The same extras as the dashboard's card click: scheme code, scheme name and visit id.
     */
    private static LevelsActivity1 open(String schemeCode, String schemeName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelsActivity1.class)
                .putExtra("schemeCode", schemeCode).putExtra("schemeName", schemeName).putExtra("visit_id", "VISIT1715000000000");
        return Robolectric.buildActivity(LevelsActivity1.class, intent).setup().get();
    }

    private static String line(LevelsActivity1 activity, int index) {
        return ((TextView) ((LinearLayout) activity.findViewById(R.id.levelsLayout)).getChildAt(index)).getText().toString();
    }

    /** Each stored level (its name, or its code when unnamed) followed by its own questions, numbered. */
    @Test
    public void showsEachLevelWithItsQuestions() throws Exception {
        // The same rows feed both tables. DPC appears twice and GP has an empty name, so the
        // screen must group questions by level code and fall back to the code when the name is
        // empty.
        JSONArray rows = new JSONArray()
                .put(new JSONObject().put("levelCode", "DPC").put("levelName", "District").put("question", "Are sanctions issued on time?"))
                .put(new JSONObject().put("levelCode", "GP").put("levelName", "").put("question", "Is the list displayed?"))
                .put(new JSONObject().put("levelCode", "DPC").put("levelName", "District").put("question", "Houses inspected?"));
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        db.insertLevels(rows, "PMAY-G");
        db.insertQuestions(rows, "PMAY-G", "96001");

        LevelsActivity1 activity = open("PMAY-G", "Pradhan Mantri Awaas Yojana - Gramin");
        assertEquals("Pradhan Mantri Awaas Yojana - Gramin", ((TextView) activity.findViewById(R.id.textViewHead)).getText().toString());
        // Two level headings plus three questions give five lines. Numbering restarts at 1 for GP,
        // the GP heading shows the code, and DPC's two questions follow its heading in the order
        // they were given.
        assertEquals(5, ((LinearLayout) activity.findViewById(R.id.levelsLayout)).getChildCount());
        assertEquals("District", line(activity, 0));
        assertEquals("1. Are sanctions issued on time?", line(activity, 1));
        assertEquals("2. Houses inspected?", line(activity, 2));
        assertEquals("GP", line(activity, 3));
        assertEquals("1. Is the list displayed?", line(activity, 4));

        LevelsActivity1 empty = open("NSAP", "NSAP");
        // NSAP has no stored rows, so its only line is the levels_empty text.
        assertEquals(empty.getString(R.string.levels_empty), line(empty, 0));
    }
}
