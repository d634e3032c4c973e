/*
 * Stand-in for com.google.firebase.database.DatabaseReference (not served): wraps a legacy
 * com.firebase.client.Firebase, created on first use, and maps its callbacks to ValueEventListener.
 */
package com.google.firebase.database;

import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;

import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {

    private final String url;
    private Firebase firebase;
    /**
     * Wrappers are kept per reference object, so only the reference that added a listener can
     * remove it, whereas the public client accepts any reference to that path.
     */
    private final Map<ValueEventListener, com.firebase.client.ValueEventListener> listeners = new HashMap<>();

    DatabaseReference(String url) {
        this.url = url;
    }

    private Firebase firebase() {
        if (firebase == null) {
            firebase = new Firebase(url);
        }
        return firebase;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(url + "/" + pathString);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        firebase().addValueEventListener(legacy(listener));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        // This wrapper is not kept, so removeEventListener cannot cancel it, unlike in the public
        // client.
        firebase().addListenerForSingleValueEvent(wrap(listener));
    }

    public void removeEventListener(ValueEventListener listener) {
        com.firebase.client.ValueEventListener wrapper = listeners.remove(listener);
        if (wrapper != null) {
            firebase().removeEventListener(wrapper);
        }
    }

    public void setValue(Object value) {
        firebase().setValue(value);
    }

    private com.firebase.client.ValueEventListener legacy(ValueEventListener listener) {
        com.firebase.client.ValueEventListener wrapper = listeners.get(listener);
        if (wrapper == null) {
            wrapper = wrap(listener);
            listeners.put(listener, wrapper);
        }
        return wrapper;
    }

    private static com.firebase.client.ValueEventListener wrap(final ValueEventListener listener) {
        return new com.firebase.client.ValueEventListener() {
            @Override
            public void onDataChange(com.firebase.client.DataSnapshot snapshot) {
                listener.onDataChange(new DataSnapshot(snapshot));
            }

            @Override
            public void onCancelled(FirebaseError error) {
                listener.onCancelled(new DatabaseError());
            }
        };
    }
}
