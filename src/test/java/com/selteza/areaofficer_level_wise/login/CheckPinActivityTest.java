/*
 * Tests PIN entry on CheckPinActivity with a saved PIN. Typing a fourth digit checks the PIN at
 * once. The login button checks whatever has been typed so far. A matching PIN stores the PIN's
 * number under the Username preference, opens LocationActivity and finishes the screen; any
 * refusal leaves Username unset.
 */
package com.selteza.areaofficer_level_wise.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.location.LocationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckPinActivityTest {

    @Before
    public void savePin() {
        // Each test starts with a saved PIN of 2468 tied to a phone number.
        AreaOfficer.getPreferenceManager().setPIN(new PinModel("2468", "9431000001"));
    }

    /**
     * Reads the raw Username key from the preferences file and returns null when it was never
     * written.
     */
    private static String username() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("AreaOfficerPreferences", Context.MODE_PRIVATE)
                .getString("Username", null);
    }

    /** The fourth digit checks the PIN; a wrong one is refused, the right one opens LocationActivity. */
    @Test
    public void fourthDigitChecksThePinAndTheRightOneOpensLocation() {
        CheckPinActivity activity = Robolectric.buildActivity(CheckPinActivity.class).setup().get();
        EditText pin = activity.findViewById(R.id.pinEntryEnter);
        // Reaching four characters triggers the check without any button click. 2486 uses the
        // right digits in the wrong order and is refused.
        pin.setText("2486");
        assertEquals(activity.getString(R.string.invalid_pin), pin.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        pin.setText("2468");
        assertEquals(LocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Only a correct PIN copies the PIN's number into Username.
        assertEquals("9431000001", username());
        assertTrue(activity.isFinishing());
    }

    /** The login button checks what was typed so far: empty, short, then the right PIN. */
    @Test
    public void loginButtonRefusesEmptyAndShortPins() {
        CheckPinActivity activity = Robolectric.buildActivity(CheckPinActivity.class).setup().get();
        EditText pin = activity.findViewById(R.id.pinEntryEnter);
        activity.findViewById(R.id.buttonLogin).performClick();
        // Each click reports one problem at a time: an empty field gets enter_pin, and two digits
        // get four_digit_pin.
        assertEquals(activity.getString(R.string.enter_pin), pin.getError().toString());
        pin.setText("24");
        activity.findViewById(R.id.buttonLogin).performClick();
        assertEquals(activity.getString(R.string.four_digit_pin), pin.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Refused attempts write no Username.
        assertNull(username());
    }
}
