/*
 * Stand-in for com.google.firebase.database.DataSnapshot (not served): wraps the legacy client's
 * com.firebase.client.DataSnapshot. Values are Boolean, Long, Double, String, Map or List.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {

    private final com.firebase.client.DataSnapshot snapshot;

    DataSnapshot(com.firebase.client.DataSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (com.firebase.client.DataSnapshot child : snapshot.getChildren()) {
            children.add(new DataSnapshot(child));
        }
        return children;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(snapshot.child(path));
    }

    public Object getValue() {
        return snapshot.getValue();
    }

    public String getKey() {
        return snapshot.getKey();
    }

    public boolean hasChild(String path) {
        return snapshot.hasChild(path);
    }
}
