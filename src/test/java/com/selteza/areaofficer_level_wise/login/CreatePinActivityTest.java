/*
 * Tests how a PIN is set up. When no PIN is saved, CheckPinActivity finishes in onCreate and hands
 * over to CreatePinActivity. That screen checks the create field before the confirm field, each
 * first for emptiness and then for length, and only then compares the two. Two equal PINs are
 * saved and the user is sent back to CheckPinActivity.
 */
package com.selteza.areaofficer_level_wise.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreatePinActivityTest {

    /** The launcher without a PIN hands over to CreatePinActivity; two equal PINs are saved. */
    @Test
    public void launcherWithoutPinCreatesOneAndGoesBackToTheLauncher() {
        // Only create() is run, because the launcher already finishes and starts the next screen
        // while it is being created.
        CheckPinActivity launcher = Robolectric.buildActivity(CheckPinActivity.class).create().get();
        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(CreatePinActivity.class.getName(), next.getComponent().getClassName());

        // CreatePinActivity is built from the launcher's own intent, so the handover is tested end
        // to end.
        CreatePinActivity activity = Robolectric.buildActivity(CreatePinActivity.class, next).setup().get();
        EditText create = activity.findViewById(R.id.pinEntryCreate);
        EditText confirm = activity.findViewById(R.id.pinEntryConfirm);
        create.setText("4826");
        // 4826 and 4862 differ only in their order, so the mismatch error goes on the confirm
        // field and no PIN is saved.
        confirm.setText("4862");
        activity.findViewById(R.id.buttonLogin).performClick();
        assertEquals(activity.getString(R.string.pin_match_error), confirm.getError().toString());
        assertNull(AreaOfficer.getPreferenceManager().getPIN());

        confirm.setText("4826");
        activity.findViewById(R.id.buttonLogin).performClick();
        // The saved PIN must read back as exactly what was typed.
        assertEquals("4826", AreaOfficer.getPreferenceManager().getPIN().getPin());
        assertEquals(CheckPinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Empty and short PINs are refused on the field they are in, before the two are compared. */
    @Test
    public void emptyOrShortPinIsRefusedOnItsField() {
        CreatePinActivity activity = Robolectric.buildActivity(CreatePinActivity.class).setup().get();
        EditText create = activity.findViewById(R.id.pinEntryCreate);
        EditText confirm = activity.findViewById(R.id.pinEntryConfirm);
        // Each click reports only the first failure, in this order: create empty, create too
        // short, confirm empty, confirm too short.
        activity.findViewById(R.id.buttonLogin).performClick();
        assertEquals(activity.getString(R.string.enter_pin), create.getError().toString());
        create.setText("12");
        activity.findViewById(R.id.buttonLogin).performClick();
        assertEquals(activity.getString(R.string.four_digit_pin), create.getError().toString());
        create.setText("1234");
        activity.findViewById(R.id.buttonLogin).performClick();
        assertEquals(activity.getString(R.string.enter_pin), confirm.getError().toString());
        confirm.setText("123");
        activity.findViewById(R.id.buttonLogin).performClick();
        assertEquals(activity.getString(R.string.four_digit_pin), confirm.getError().toString());
        // None of these refusals saves a PIN or starts a screen.
        assertNull(AreaOfficer.getPreferenceManager().getPIN());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
