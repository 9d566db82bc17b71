package com.selteza.areaofficer_level_wise.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.selteza.areaofficer_level_wise.LocationTrack;

/**
 * Started (never bound) before a screen reads CommonMethods.latitude/longitude: each start copies
 * the device's last known position there and the service stops again.
 */
public class GlobalLocationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LocationTrack locationTrack = new LocationTrack(this);
        CommonMethods.latitude = locationTrack.getLatitude();
        CommonMethods.longitude = locationTrack.getLongitude();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
