/*
 * Receives Firebase Realtime Database value events for LiveChannelsActivity and rebuilds its
 * channel and notice lists from each snapshot. Each child whose published flag is true becomes a
 * HashMap of its fields. Items whose link type is "notice" go to activity.notices, and every other
 * item goes to activity.channels. After the loop both adapters are notified, the grid, notice list
 * and empty view are shown or hidden to match which lists have entries, and the progress dialog is
 * dismissed. On cancellation the empty view is shown instead.
 */
package com.midadex.livefootball365.activity;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.midadex.livefootball365.util.AppConstants;
import com.midadex.livefootball365.util.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

final class ChannelsValueListener implements ValueEventListener {
    /**
     * Activity whose lists, adapters, dialog and views this listener rewrites; the listener keeps
     * no state of its own.
     */
    final LiveChannelsActivity activity;

    ChannelsValueListener(LiveChannelsActivity liveChannelsActivity) {
        activity = liveChannelsActivity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        ArrayList list;
        // Both lists are cleared, so each snapshot fully replaces the previous content.
        activity.channels.clear();
        activity.notices.clear();

        // The dialog stays up during the rebuild and is dismissed in both branches at the end.
        if (!activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }

        Iterator it = dataSnapshot.getChildren().iterator();
        while (it.hasNext()) {
            DataSnapshot childSnapshot = (DataSnapshot) it.next();
            // The flag is cast to Boolean and unboxed, so only children with a published value of
            // true are kept.
            if ((Boolean) childSnapshot.child(AppConstants.publishedKey).getValue()) {
                HashMap item = new HashMap();
                item.put(AppConstants.menuTitleKey, (String) childSnapshot.child(AppConstants.menuTitleKey).getValue());
                item.put(AppConstants.eventKeyName, (String) childSnapshot.child(AppConstants.eventKeyName).getValue());
                item.put(AppConstants.streamLinkKey, (String) childSnapshot.child(AppConstants.streamLinkKey).getValue());
                // Defaulting a missing link type to an empty string lets the "notice" equals check
                // below run on every item.
                item.put(AppConstants.linkTypeKey, childSnapshot.child(AppConstants.linkTypeKey).getValue() != null ? (String) childSnapshot.child(AppConstants.linkTypeKey).getValue() : "");
                item.put(AppConstants.httpHeaderKey, (String) childSnapshot.child(AppConstants.httpHeaderKey).getValue());
                // The link type and these two optional fields hold an empty string when absent.
                // The other fields may hold null.
                item.put("linkTypeP3G", childSnapshot.child("linkTypeP3G").getValue() != null ? (String) childSnapshot.child("linkTypeP3G").getValue() : "");
                item.put(AppConstants.logoLinkKey, childSnapshot.child(AppConstants.logoLinkKey).getValue() != null ? (String) childSnapshot.child(AppConstants.logoLinkKey).getValue() : "");
                // Notices and channels go to separate lists; an entry with the same title replaces the earlier one
                if (((String) item.get(AppConstants.linkTypeKey)).equals("notice")) {
                    // Titles are compared with this child's title. For example, if two children
                    // are both titled "Ch 1", the later one removes the earlier entry before it is
                    // added.
                    for (int i = 0; i < activity.notices.size(); i++) {
                        if (((String) ((HashMap) activity.notices.get(i)).get(AppConstants.menuTitleKey)).equals((String) childSnapshot.child(AppConstants.menuTitleKey).getValue())) {
                            activity.notices.remove(i);
                        }
                    }
                    list = activity.notices;
                } else {
                    for (int i = 0; i < activity.channels.size(); i++) {
                        if (((String) ((HashMap) activity.channels.get(i)).get(AppConstants.menuTitleKey)).equals((String) childSnapshot.child(AppConstants.menuTitleKey).getValue())) {
                            activity.channels.remove(i);
                        }
                    }
                    list = activity.channels;
                }
                // The item is appended at the end, so list order follows the order of the
                // snapshot's children.
                list.add(item);
            }
        }

        // Both adapters are notified even when a list ended up empty, so its old rows disappear as
        // well.
        activity.channelAdapter.notifyDataSetChanged();
        activity.noticeAdapter.notifyDataSetChanged();
        // For example, two channels and no notices show the grid, hide the notice list and hide
        // the empty view.
        if (activity.channels.size() > 0 || activity.notices.size() > 0) {

            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                DialogUtils.dismissDialog(activity.progressDialog);
            }

            if (activity.channels.size() > 0) {
                activity.gridView.setVisibility(View.VISIBLE);
            } else {
                activity.gridView.setVisibility(View.GONE);
            }

            if (activity.notices.size() > 0) {
                activity.noticeListView.setVisibility(View.VISIBLE);
            } else {
                activity.noticeListView.setVisibility(View.GONE);
            }

            activity.noDataView.setVisibility(View.GONE);
        } else {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                DialogUtils.dismissDialog(activity.progressDialog);
            }

            activity.noDataView.setVisibility(View.VISIBLE);
            activity.noticeListView.setVisibility(View.GONE);
            activity.gridView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        activity.noticeListView.setVisibility(View.GONE);
        activity.gridView.setVisibility(View.GONE);
        activity.noDataView.setVisibility(View.VISIBLE);
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            DialogUtils.dismissDialog(activity.progressDialog);
        }
    }
}
