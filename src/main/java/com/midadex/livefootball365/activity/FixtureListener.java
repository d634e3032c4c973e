/*
 * Rebuilds the fixture activity's item list from a legacy Firebase client snapshot and switches
 * between the list and the no-data view. Each published child becomes a HashMap of title, event
 * key, stream link, link type and HTTP header strings. An entry with the same title that came
 * earlier is removed before the new one is appended. The progress dialog is dismissed on every
 * outcome, including cancellation.
 */
package com.midadex.livefootball365.activity;

import android.view.View;

import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.midadex.livefootball365.util.AppConstants;

import java.util.HashMap;

final class FixtureListener implements ValueEventListener {
    final FixtureActivity activity;

    FixtureListener(FixtureActivity fixtureActivity) {
        this.activity = fixtureActivity;
    }

    /**
     * On a failed or cancelled read the list is hidden and noDataView is shown. The items
     * themselves are left as they were.
     */
    public final void onCancelled(FirebaseError firebaseError) {
        this.activity.listView.setVisibility(View.GONE);
        this.activity.noDataView.setVisibility(View.VISIBLE);
        if (this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
    }

    public final void onDataChange(DataSnapshot dataSnapshot) {
        // Clearing first makes each snapshot replace the whole list instead of merging into it.
        this.activity.items.clear();
        if (!this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.show();
        }
        for (DataSnapshot childSnapshot : dataSnapshot.getChildren()) {
            // published must be a Boolean on every child, and children set to false are left out.
            if ((Boolean) childSnapshot.child(AppConstants.publishedKey).getValue()) {
                HashMap item = new HashMap();
                item.put(AppConstants.menuTitleKey, (String) childSnapshot.child(AppConstants.menuTitleKey).getValue());
                item.put(AppConstants.eventKeyName, (String) childSnapshot.child(AppConstants.eventKeyName).getValue());
                item.put(AppConstants.streamLinkKey, (String) childSnapshot.child(AppConstants.streamLinkKey).getValue());
                item.put(AppConstants.linkTypeKey, (String) childSnapshot.child(AppConstants.linkTypeKey).getValue());
                item.put(AppConstants.httpHeaderKey, (String) childSnapshot.child(AppConstants.httpHeaderKey).getValue());
                // For example, with A and B already listed and a second A arriving, the first A is
                // removed and the list becomes B, A.
                for (int i = 0; i < this.activity.items.size(); i++) {
                    if (((String) ((HashMap) this.activity.items.get(i)).get(AppConstants.menuTitleKey)).equals((String) childSnapshot.child(AppConstants.menuTitleKey).getValue())) {
                        this.activity.items.remove(i);
                    }
                }
                this.activity.items.add(item);
            }
        }
        // The adapter is notified once, after all children have been processed.
        this.activity.adapter.notifyDataSetChanged();
        // An empty result, from no children or none published, shows noDataView instead of the
        // list.
        if (this.activity.items.size() > 0) {
            if (this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
            }
            this.activity.listView.setVisibility(View.VISIBLE);
            this.activity.noDataView.setVisibility(View.GONE);
            return;
        }
        if (this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        this.activity.listView.setVisibility(View.GONE);
        this.activity.noDataView.setVisibility(View.VISIBLE);
    }
}
