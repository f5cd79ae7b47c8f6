/*
 * Stand-in for Google Places' autocomplete prediction (see api/Places.java): one address of the
 * shipped list. The full text is the whole address; the secondary text is what follows the street.
 */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {

    private final String placeId;
    private final String fullText;

    public AutocompletePrediction(String placeId, String fullText) {
        this.placeId = placeId;
        this.fullText = fullText;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The style, when given, marks nothing: the stand-in keeps no match ranges. */
    public SpannableString getFullText(CharacterStyle matchStyle) {
        return new SpannableString(fullText);
    }

    /**
     * The style is ignored here too, where Places would mark the matches.
     */
    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        int comma = fullText.indexOf(',');
        return new SpannableString(comma < 0 ? "" : fullText.substring(comma + 1).trim());
    }
}
