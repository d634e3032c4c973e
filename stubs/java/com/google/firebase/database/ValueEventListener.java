/*
 * Stand-in for com.google.firebase.database.ValueEventListener (not served): DatabaseReference
 * calls it from the legacy client's com.firebase.client.ValueEventListener callbacks.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
