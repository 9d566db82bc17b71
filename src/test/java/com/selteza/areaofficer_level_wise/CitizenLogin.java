/*
 * Test helper that starts the test backend and writes the shared preferences of a signed-in
 * citizen of Rajgir block, Nalanda, Bihar. barah() is the usual case, and at() takes any other
 * panchayat. deviceAtRajgir grants fine location permission and sets a last known GPS fix at
 * 25.03, 85.42.
 */
package com.selteza.areaofficer_level_wise;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.selteza.areaofficer_level_wise.sharedPreference.AppSharedPreference;

import org.robolectric.RuntimeEnvironment;

/** Test helper: the stand-in server running and a citizen of Barah (or another panchayat) signed in, as LocationActivity saves it. */
public final class CitizenLogin {
    /**
     * Only static helpers, so the class cannot be instantiated.
     */
    private CitizenLogin() {
    }

    public static AppSharedPreference at(String panchayatCode, String panchayatName) {
        // The backend is started before the preferences are filled, and the same preference object
        // is returned so tests can change single fields afterwards.
        TestApp.backend();
        AppSharedPreference prefs = AreaOfficer.getPreferenceManager();
        prefs.setLogintype("Citizen Login");
        prefs.setName("Asha Kumari");
        prefs.setStateName("Bihar");
        prefs.setStateCode("10");
        prefs.setStateShortCode("BR");
        prefs.setDistrictName("Nalanda");
        prefs.setDistrictCode("230");
        prefs.setBlockName("Rajgir");
        prefs.setBlockCode("2330");
        prefs.setPanchayatName(panchayatName);
        prefs.setPanchayatCode(panchayatCode);
        prefs.setImei("device-1");
        return prefs;
    }

    public static AppSharedPreference barah() {
        return at("96001", "Barah");
    }

    /** The device at Rajgir (25.03, 85.42), with the location permission granted. */
    public static void deviceAtRajgir() {
        Application app = RuntimeEnvironment.getApplication();
        // Without this grant, location reads are refused and the fix set below cannot be read.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.03);
        here.setLongitude(85.42);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }
}
