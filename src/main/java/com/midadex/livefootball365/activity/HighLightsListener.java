/*
 * Rebuilds the highlights activity's item list from a legacy Firebase client snapshot and shows
 * either matchList or the no-data view. Each published child becomes a HashMap with title, event
 * key, stream link, link type and date strings. An entry with the same title that came earlier is
 * removed before the new one is added at the end. The progress dialog is closed on every path,
 * including a cancelled read.
 */
package com.midadex.livefootball365.activity;

import android.view.View;

import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.midadex.livefootball365.util.AppConstants;

import java.util.HashMap;

final class HighLightsListener implements ValueEventListener {
    final HighLightsActivity activity;

    HighLightsListener(HighLightsActivity highLightsActivity) {
        this.activity = highLightsActivity;
    }

    /**
     * A cancelled or failed read hides matchList and shows noDataView, leaving the current items
     * in place.
     */
    public final void onCancelled(FirebaseError firebaseError) {
        this.activity.matchList.setVisibility(View.GONE);
        this.activity.noDataView.setVisibility(View.VISIBLE);
        if (this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
    }

    public final void onDataChange(DataSnapshot dataSnapshot) {
        // The list is emptied first, so the snapshot's published children become the whole
        // content.
        this.activity.items.clear();
        if (!this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.show();
        }
        for (DataSnapshot childSnapshot : dataSnapshot.getChildren()) {
            // A missing or non-Boolean published value fails the cast. Children with false are
            // skipped.
            if ((Boolean) childSnapshot.child(AppConstants.publishedKey).getValue()) {
                HashMap item = new HashMap();
                item.put(AppConstants.menuTitleKey, (String) childSnapshot.child(AppConstants.menuTitleKey).getValue());
                item.put(AppConstants.eventKeyName, (String) childSnapshot.child(AppConstants.eventKeyName).getValue());
                item.put(AppConstants.streamLinkKey, (String) childSnapshot.child(AppConstants.streamLinkKey).getValue());
                item.put(AppConstants.linkTypeKey, (String) childSnapshot.child(AppConstants.linkTypeKey).getValue());
                item.put("date", (String) childSnapshot.child("date").getValue());
                // For example, with X and Y listed and another X arriving, the earlier X is
                // removed and the list becomes Y, X.
                for (int i = 0; i < this.activity.items.size(); i++) {
                    if (((String) ((HashMap) this.activity.items.get(i)).get(AppConstants.menuTitleKey)).equals((String) childSnapshot.child(AppConstants.menuTitleKey).getValue())) {
                        this.activity.items.remove(i);
                    }
                }
                this.activity.items.add(item);
            }
        }
        // The adapter is notified once, after the whole snapshot has been processed.
        this.activity.adapter.notifyDataSetChanged();
        // With no published children, the list is hidden and noDataView is shown instead.
        if (this.activity.items.size() > 0) {
            if (this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
            }
            this.activity.matchList.setVisibility(View.VISIBLE);
            this.activity.noDataView.setVisibility(View.GONE);
            return;
        }
        if (this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        this.activity.matchList.setVisibility(View.GONE);
        this.activity.noDataView.setVisibility(View.VISIBLE);
    }
}
