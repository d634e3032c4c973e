/*
 * Stand-in for com.google.firebase.database.DatabaseError (not served): carries the legacy
 * client's com.firebase.client.FirebaseError to ValueEventListener.onCancelled.
 */
package com.google.firebase.database;

import com.firebase.client.FirebaseError;

public class DatabaseError {

    private final FirebaseError error;

    DatabaseError(FirebaseError error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return error.toString();
    }
}
