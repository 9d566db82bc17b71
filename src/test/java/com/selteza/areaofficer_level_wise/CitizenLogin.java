package com.selteza.areaofficer_level_wise;

import com.selteza.areaofficer_level_wise.sharedPreference.AppSharedPreference;

/** Test helper: the stand-in server running and a citizen of Barah (or another panchayat) signed in, as LocationActivity saves it. */
public final class CitizenLogin {
    private CitizenLogin() {
    }

    public static AppSharedPreference at(String panchayatCode, String panchayatName) {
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
}
