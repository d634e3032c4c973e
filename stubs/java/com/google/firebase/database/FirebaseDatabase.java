/*
 * Stand-in for com.google.firebase.database.FirebaseDatabase (not served): hands every reference on
 * to the served legacy client com.firebase.client.Firebase.
 * The database URL is the system property "firebase.database.url", default "http://127.0.0.1:5000";
 * tests and the start point it at a local firebase-server. Nothing here touches the legacy client
 * until a reference is first read or written, as Firebase.setAndroidContext may come later.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** Does nothing: the legacy client keeps its data in memory. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(System.getProperty("firebase.database.url", "http://127.0.0.1:5000") + "/" + path);
    }
}
