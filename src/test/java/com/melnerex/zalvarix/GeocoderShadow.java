package com.melnerex.zalvarix;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the device's geocoder under Robolectric: a device turns a position into the
 * addresses around it through its geocoding service; Robolectric's Geocoder answers only the
 * instance a test configured, and the app makes a new one for each lookup. This one answers every
 * Geocoder with the addresses set for the device (setAddresses), at most maxResults of them.
 * Registered in robolectric.properties.
 */
@Implements(Geocoder.class)
public class GeocoderShadow {

    /**
     * This is static so every Geocoder the app creates reads the same list.
     */
    private static List<Address> addresses = new ArrayList<>();

    public static void setAddresses(List<Address> found) {
        // The list is copied, so later changes to the caller's list don't reach the lookups.
        addresses = new ArrayList<>(found);
    }

    @Implementation
    protected static boolean isPresent() {
        // Always present, so code that checks isPresent goes on to the lookup.
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Clamped to the list size: with 5 addresses set, maxResults 1 returns the first and 10
        // returns all 5. A copy is returned, so callers can't change the stored list.
        return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
    }

    @Resetter
    public static void reset() {
        addresses = new ArrayList<>();
    }
}
