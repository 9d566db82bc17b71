package com.selteza.areaofficer_level_wise.Feedback;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.selteza.areaofficer_level_wise.CitizenLogin;
import com.selteza.areaofficer_level_wise.R;
import com.selteza.areaofficer_level_wise.dashboard.DashboardActivity;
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
        AppSharedPreference p = CitizenLogin.barah();
        p.setLogintype(loginType);
        p.setMobileNumber("9876543210");
        return server;
    }

    /** Taps drawer entry `position` on the officer's home screen and launches the screen it starts. */
    public static <T extends Activity> T fromDrawer(int position, Class<T> screen) {
        Activity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ListView drawer = home.findViewById(R.id.left_drawer);
        drawer.performItemClick(null, position, position);
        Intent next = shadowOf(home).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
