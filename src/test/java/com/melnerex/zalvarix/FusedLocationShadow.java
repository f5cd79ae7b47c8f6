package com.melnerex.zalvarix;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the fused location provider of Google Play services under Robolectric: a device
 * answers FusedLocationProviderClient from its Play services, Robolectric has none, so the last
 * location comes from Robolectric's LocationManager (the newest last-known fix of an enabled
 * provider, or null when there is none). Everything else is play-services-location's own.
 * Registered in robolectric.properties.
 */
@Implements(FusedLocationProviderClient.class)
public class FusedLocationShadow {

    @Implementation
    protected Task<Location> getLastLocation() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        // getProviders(true) lists enabled providers only, so a fix from a disabled provider is
        // never returned.
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            // The newest fix by time wins. On equal times the provider listed first stays.
            if (fix != null && (last == null || fix.getTime() > last.getTime())) {
                last = fix;
            }
        }
        // The task is already complete, so listeners run at once. Null means there is no fix.
        return Tasks.forResult(last);
    }
}
