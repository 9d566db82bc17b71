package com.selteza.areaofficer_level_wise.Feedback;

import com.selteza.areaofficer_level_wise.AreaOfficer;
import com.selteza.areaofficer_level_wise.TestApp;
import com.selteza.areaofficer_level_wise.sharedPreference.AppSharedPreference;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import backend.BackendServer;

/**
 * Test helper for the feedback, beneficiary and worksite tests: the stand-in server, the user and place saved as
 * LocationActivity saves them (the stand-in's panchayat Barah), and Picasso's provider, which a device creates at
 * start and Robolectric only on demand.
 */
public final class CitizenArea {
    private CitizenArea() {
    }

    public static BackendServer enter(String loginType) {
        BackendServer server = TestApp.backend();
        Robolectric.setupContentProvider(PicassoProvider.class);
        AppSharedPreference p = AreaOfficer.getPreferenceManager();
        p.setLogintype(loginType);
        p.setName("Asha Kumari");
        p.setMobileNumber("9876543210");
        p.setStateName("Bihar");
        p.setStateCode("10");
        p.setStateShortCode("BR");
        p.setDistrictName("Nalanda");
        p.setDistrictCode("230");
        p.setBlockName("Rajgir");
        p.setBlockCode("2330");
        p.setPanchayatName("Barah");
        p.setPanchayatCode("96001");
        p.setImei("device-1");
        return server;
    }
}
