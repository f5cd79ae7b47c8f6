/*
 * Stand-in for Google Places (com.google.android.libraries.places), whose autocomplete answers from
 * Google's server and is not served here. Only the members the app calls. initialize() keeps the
 * context; the client answers from the address list shipped as res/raw/places_addresses.txt.
 */
package com.google.android.libraries.places.api;

import android.content.Context;
import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private static Context context;

    private Places() {
    }

    /** The API key is not checked: no server is asked. */
    public static void initialize(Context context, String apiKey) {
        Places.context = context.getApplicationContext();
    }

    public static PlacesClient createClient(Context context) {
        if (Places.context == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient.AddressListClient(Places.context);
    }
}
