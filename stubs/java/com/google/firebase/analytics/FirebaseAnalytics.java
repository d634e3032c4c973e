/*
 * Stand-in for com.google.firebase.analytics.FirebaseAnalytics (not served): no network; keeps each
 * logged event (name and parameters) so that a test can read them with getLoggedEvents().
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;
    private final List<Pair<String, Bundle>> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(new Pair<>(name, params));
    }

    /** For tests: the events logged so far, oldest first; the list is live and may be cleared. */
    public synchronized List<Pair<String, Bundle>> getLoggedEvents() {
        return events;
    }

    public static class Param {
        public static final String CONTENT_TYPE = "content_type";
    }
}
