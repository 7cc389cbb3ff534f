/*
 * Fills in a match's display start time from its raw start time, and also serves as a Firebase
 * component factory that returns the installations API.
 */
package com.fentedex.news.adapter;

import app.util.DisplayFormatter;

import com.fentedex.news.football.data.Match;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.installations.FirebaseInstallationsApi;

import io.reactivex.functions.Function;

public final class MatchTimeMapper implements Function<Match, Match>, ComponentFactory {

    @Override
    public Match apply(Match match) {
        String startTime = match.getStartTime();
        if (startTime != null) {
            // startTime must be a decimal number string, or NumberFormatException is thrown; a
            // null start time leaves the match unchanged.
            String formatRelativeDate = DisplayFormatter.formatRelativeDate(Long.parseLong(startTime), true);
            match.setStartTimestr(formatRelativeDate);
        }
        return match;
    }

    @Override
    public Object create(ComponentContainer container) {
        return container.get(FirebaseInstallationsApi.class);
    }
}
