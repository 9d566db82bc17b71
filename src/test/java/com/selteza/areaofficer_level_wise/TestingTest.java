/*
 * Checks the success dialog of the Testing screen under Robolectric. Setting up the activity shows
 * a dialog with the success title and the visit-created message, and its OK view hides it. The
 * screen's ok view then shows a second dialog with the same message.
 */
package com.selteza.areaofficer_level_wise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TestingTest {

    /** The visit-created dialog shows on open; its OK closes it; the screen's ok shows a new one. */
    @Test
    public void successDialogShowsOnOpenAndAgainOnOk() {
        Testing activity = Robolectric.buildActivity(Testing.class).setup().get();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals(activity.getString(R.string.success), ((TextView) first.findViewById(R.id.textTitle)).getText().toString());
        assertEquals(activity.getString(R.string.visit_create_success), ((TextView) first.findViewById(R.id.textMessage)).getText().toString());
        // OK must hide this same dialog object; it is not enough for a later dialog to replace it.
        first.findViewById(R.id.textOk).performClick();
        assertFalse(first.isShowing());

        activity.findViewById(R.id.ok).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        // assertNotSame proves that ok builds a new dialog each time instead of showing the first
        // one again.
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        assertEquals(activity.getString(R.string.visit_create_success), ((TextView) second.findViewById(R.id.textMessage)).getText().toString());
    }
}
