package com.selteza.areaofficer_level_wise;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Test helper: runs the stand-in server (once per test JVM) and points the app at it, gives the emulated device an id,
 * and idles the main looper while a helper's AsyncTask or Volley request runs.
 */
public final class TestApp {
    private static BackendServer server;

    private TestApp() {
    }

    public static BackendServer backend() {
        try {
            if (server == null) server = BackendServer.start();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        System.setProperty("areaofficer.server", server.url());
        deviceId();
        return server;
    }

    public static void deviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
