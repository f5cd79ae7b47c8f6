/*
 * Stand-in for Google Places' client (see api/Places.java). Predictions come from the addresses
 * shipped in res/raw/places_addresses.txt (one "street, city, state zip, country" a line): those
 * in the requested country that contain every word typed, at most five, as a completed Task.
 */
package com.google.android.libraries.places.api.net;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Answers on the calling thread from a raw resource read anew on each call, and returns an already
 * completed Task, unlike Google Places, which asks its server and completes later; a match here is
 * any address containing every typed word as a substring, taken in file order and not ranked.
 */
public interface PlacesClient {

    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    final class AddressListClient implements PlacesClient {
        private static final int MAX_PREDICTIONS = 5;

        private final Context context;

        public AddressListClient(Context context) {
            this.context = context;
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            List<AutocompletePrediction> found = new ArrayList<>();
            String[] words = request.query.trim().toLowerCase(Locale.ROOT).split("[\\s,]+");
            try {
                for (String address : addresses()) {
                    if (found.size() < MAX_PREDICTIONS && inCountry(address, request.country) && containsAll(address, words)) {
                        found.add(new AutocompletePrediction("place-" + Integer.toHexString(address.hashCode()), address));
                    }
                }
            } catch (IOException e) {
                return Tasks.forException(e);
            }
            return Tasks.forResult(new FindAutocompletePredictionsResponse(found));
        }

        private static boolean inCountry(String address, String country) {
            if (country == null) {
                return true;
            }
            String last = address.substring(address.lastIndexOf(',') + 1).trim();
            return last.equalsIgnoreCase(country) || ("US".equalsIgnoreCase(country) && "USA".equalsIgnoreCase(last));
        }

        private static boolean containsAll(String address, String[] words) {
            String text = address.toLowerCase(Locale.ROOT);
            for (String word : words) {
                if (!text.contains(word)) {
                    return false;
                }
            }
            return true;
        }

        private List<String> addresses() throws IOException {
            int id = context.getResources().getIdentifier("places_addresses", "raw", context.getPackageName());
            List<String> lines = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(id), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (!line.trim().isEmpty()) {
                        lines.add(line.trim());
                    }
                }
            }
            return lines;
        }
    }
}
