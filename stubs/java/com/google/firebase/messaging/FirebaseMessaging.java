/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging (not served): no network; keeps the
 * subscribed topics so that a test can read them with getSubscribedTopics().
 */
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;
    private final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    public synchronized void unsubscribeFromTopic(String topic) {
        topics.remove(topic);
    }

    /** Does nothing: there is no token to fetch. */
    public void setAutoInitEnabled(boolean enable) {
    }

    /** For tests: the topics subscribed and not unsubscribed since. */
    public synchronized Set<String> getSubscribedTopics() {
        return new LinkedHashSet<>(topics);
    }
}
