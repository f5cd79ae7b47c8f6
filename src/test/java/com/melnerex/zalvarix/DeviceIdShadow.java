package com.melnerex.zalvarix;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * Stand-in for the device's Settings.Secure under Robolectric: a device always has an ANDROID_ID,
 * Robolectric has none, so this one answers a fixed id (AppApplication's DeviceInfo reads it on
 * start). Everything else is Robolectric's own Settings.Secure. Registered in
 * robolectric.properties.
 */
@Implements(Settings.Secure.class)
public class DeviceIdShadow extends ShadowSettings.ShadowSecure {

    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        // Robolectric is asked first, so a test that set its own ANDROID_ID keeps that value.
        String value = ShadowSettings.ShadowSecure.getString(resolver, name);
        // Only a missing ANDROID_ID is filled in. Every other name passes through unchanged, null
        // included.
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? "robolectric-device" : value;
    }
}
