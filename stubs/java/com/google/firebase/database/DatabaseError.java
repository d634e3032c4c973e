/*
 * Stand-in for com.google.firebase.database.DatabaseError (not served): what
 * ValueEventListener.onCancelled receives when the legacy client cancels a read.
 */
package com.google.firebase.database;

public class DatabaseError {

    DatabaseError() {
    }
}
