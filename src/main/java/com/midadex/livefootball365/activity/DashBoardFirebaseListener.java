/*
 * Rebuilds the dashboard's grid and notice lists from a database snapshot and sets which views are
 * visible. On each change it clears both lists held by the activity and shows the progress dialog.
 * It then copies each published child into a map of string fields and files it by link type as a
 * notice or a grid entry. Finally it notifies both adapters, hides the progress dialog, and shows
 * whichever lists have entries or else the no-data view. A cancelled read hides both lists and
 * shows the no-data view.
 */
package com.midadex.livefootball365.activity;

import android.view.View;

import java.util.HashMap;
import java.util.Iterator;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.midadex.livefootball365.util.AppConstants;
import com.midadex.livefootball365.util.DialogUtils;

final class DashBoardFirebaseListener implements ValueEventListener {
    final DashBoardActivity dashBoardActivity;

    DashBoardFirebaseListener(DashBoardActivity dashBoardActivity) {
        this.dashBoardActivity = dashBoardActivity;
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
        // A cancelled read leaves the list contents as they were but hides both lists.
        dashBoardActivity.noticeList.setVisibility(View.GONE);
        dashBoardActivity.gridView.setVisibility(View.GONE);
        dashBoardActivity.noDataView.setVisibility(View.VISIBLE);
        if (dashBoardActivity.progressDialog != null && dashBoardActivity.progressDialog.isShowing()) {
            DialogUtils.dismissDialog(dashBoardActivity.progressDialog);
        }
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        // Both lists are cleared first, so each snapshot replaces what was shown rather than
        // adding to it.
        dashBoardActivity.gridItems.clear();
        dashBoardActivity.noticeItems.clear();
        if (!dashBoardActivity.progressDialog.isShowing()) {
            dashBoardActivity.progressDialog.show();
        }
        Iterator it = dataSnapshot.getChildren().iterator();
        while (it.hasNext()) {
            DataSnapshot childSnapshot = (DataSnapshot) it.next();
            // Only children whose published flag is true become items; others are skipped
            // entirely.
            if ((Boolean) childSnapshot.child(AppConstants.publishedKey).getValue()) {
                HashMap item = new HashMap();
                item.put(AppConstants.menuTitleKey, (String) childSnapshot.child(AppConstants.menuTitleKey).getValue());
                item.put(AppConstants.eventKeyName, (String) childSnapshot.child(AppConstants.eventKeyName).getValue());
                item.put(AppConstants.streamLinkKey, (String) childSnapshot.child(AppConstants.streamLinkKey).getValue());
                item.put(AppConstants.linkTypeKey, (String) childSnapshot.child(AppConstants.linkTypeKey).getValue() != null ? (String) childSnapshot.child(AppConstants.linkTypeKey).getValue() : "");
                item.put(AppConstants.httpHeaderKey, (String) childSnapshot.child(AppConstants.httpHeaderKey).getValue());
                // A missing link type, linkTypeP3G or logo link is stored as "", so those three
                // keys never hold null. The other keys may be null.
                item.put("linkTypeP3G", (String) childSnapshot.child("linkTypeP3G").getValue() != null ? (String) childSnapshot.child("linkTypeP3G").getValue() : "");
                item.put(AppConstants.logoLinkKey, (String) childSnapshot.child(AppConstants.logoLinkKey).getValue() != null ? (String) childSnapshot.child(AppConstants.logoLinkKey).getValue() : "");
                // Notices and grid entries go to separate lists; an entry with the same title replaces the older one
                if (((String) item.get(AppConstants.linkTypeKey)).equals("notice")) {
                    // Each stored notice whose title equals the new child's title is removed
                    // before the new item is appended, so the new item ends up last.
                    for (int i = 0; i < dashBoardActivity.noticeItems.size(); i++) {
                        if (((String) ((HashMap) dashBoardActivity.noticeItems.get(i)).get(AppConstants.menuTitleKey)).equals((String) childSnapshot.child(AppConstants.menuTitleKey).getValue())) {
                            dashBoardActivity.noticeItems.remove(i);
                        }
                    }
                    dashBoardActivity.noticeItems.add(item);
                } else {
                    // Same title replacement as for notices, applied to the grid list.
                    for (int i = 0; i < dashBoardActivity.gridItems.size(); i++) {
                        if (((String) ((HashMap) dashBoardActivity.gridItems.get(i)).get(AppConstants.menuTitleKey)).equals((String) childSnapshot.child(AppConstants.menuTitleKey).getValue())) {
                            dashBoardActivity.gridItems.remove(i);
                        }
                    }
                    dashBoardActivity.gridItems.add(item);
                }
            }
        }
        // The lists were cleared and refilled in place, so both adapters must be told before the
        // views are shown.
        dashBoardActivity.gridAdapter.notifyDataSetChanged();
        dashBoardActivity.noticeAdapter.notifyDataSetChanged();
        // Example: 3 grid items and 0 notices make the grid visible, hide the notice list and hide
        // the no-data view.
        if (dashBoardActivity.gridItems.size() > 0 || dashBoardActivity.noticeItems.size() > 0) {
            if (dashBoardActivity.progressDialog != null && dashBoardActivity.progressDialog.isShowing()) {
                DialogUtils.dismissDialog(dashBoardActivity.progressDialog);
            }
            if (dashBoardActivity.gridItems.size() > 0) {
                dashBoardActivity.gridView.setVisibility(View.VISIBLE);
            } else {
                dashBoardActivity.gridView.setVisibility(View.GONE);
            }
            if (dashBoardActivity.noticeItems.size() > 0) {
                dashBoardActivity.noticeList.setVisibility(View.VISIBLE);
            } else {
                dashBoardActivity.noticeList.setVisibility(View.GONE);
            }
            dashBoardActivity.noDataView.setVisibility(View.GONE);
            return;
        }
        // Reached when the snapshot has no children or none of them is published.
        if (dashBoardActivity.progressDialog != null && dashBoardActivity.progressDialog.isShowing()) {
            DialogUtils.dismissDialog(dashBoardActivity.progressDialog);
        }
        dashBoardActivity.noDataView.setVisibility(View.VISIBLE);
        dashBoardActivity.noticeList.setVisibility(View.GONE);
        dashBoardActivity.gridView.setVisibility(View.GONE);
    }
}
