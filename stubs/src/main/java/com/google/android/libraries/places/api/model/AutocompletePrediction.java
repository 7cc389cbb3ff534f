// Stand-in for the Google Places SDK (com.google.android.libraries.places:places, whose served
// versions, 6.x, need Jetpack Compose and far newer libraries than the app is built with).
// One place that an autocomplete query matched: its id and the two lines shown for it.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The place's name; matched parts get the style, when one is given. */
    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        // The style is ignored and plain text comes back, unlike the SDK, which styles the matched
        // parts.
        return new SpannableString(primaryText);
    }

    /** The rest of the address. */
    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return new SpannableString(secondaryText);
    }
}
