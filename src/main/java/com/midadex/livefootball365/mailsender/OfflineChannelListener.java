/*
 * Processes a single read of OfflineChannels for the channel being recorded. onDataChange copies
 * every child into the manager's offlineChannels list as a map and finds the first record whose
 * title matches the requested one, ignoring case. It then writes a new record, appends the current
 * country to the matched record's country list, or leaves the data unchanged when the country is
 * already listed.
 */
package com.midadex.livefootball365.mailsender;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.midadex.livefootball365.util.AppConstants;

import java.util.Arrays;
import java.util.HashMap;

final class OfflineChannelListener implements ValueEventListener {

    final OfflineChannelManager manager;
    final String country;
    /**
     * Channel being recorded, read through AppConstants.menuTitleKey and streamLinkKey.
     */
    final HashMap requestData;

    OfflineChannelListener(OfflineChannelManager manager, String country, HashMap data) {
        this.manager = manager;
        this.country = country;
        this.requestData = data;
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {

    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        for (DataSnapshot aDataSnapshot : dataSnapshot.getChildren()) {
            HashMap streamD = new HashMap();
            streamD.put(AppConstants.menuTitleKey, (String) aDataSnapshot.child(AppConstants.menuTitleKey).getValue());
            streamD.put(AppConstants.streamLinkKey, (String) aDataSnapshot.child(AppConstants.streamLinkKey).getValue());
            // The snapshot key is kept under "data_key" so a later update can address the same
            // child.
            streamD.put("data_key", aDataSnapshot.getKey());
            streamD.put("countryName", (String) aDataSnapshot.child("countryName").getValue());
            manager.offlineChannels.add(streamD);
        }

        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("OfflineChannels");

        String title = (String) requestData.get(AppConstants.menuTitleKey);
        // 0: title not listed, 1: listed for other countries only, 2: already listed for this country
        int state = 0;

        // Only the first record with a matching title is checked, because the loop breaks on it.
        for (int k = 0; k < manager.offlineChannels.size(); k++) {
            if (((String) ((HashMap) manager.offlineChannels.get(k)).get(AppConstants.menuTitleKey)).equalsIgnoreCase(title)) {
                // Whole-name test against the joined list: country "Spain" with stored "France,
                // Spain" gives state 2, country "Niger" with stored "Nigeria" gives state 1.
                if (Arrays.asList(((String) ((HashMap) manager.offlineChannels.get(k)).get("countryName")).toLowerCase().split(", ")).contains(country.toLowerCase())) {
                    state = 2;
                } else {
                    manager.matchIndex = k;
                    state = 1;
                }
                break;
            }
        }

        // State 2 has no case, so a country that is already listed writes nothing.
        switch (state) {
            case 0:
                OfflineChannel streamData = new OfflineChannel((String) requestData.get(AppConstants.menuTitleKey), (String) requestData.get(AppConstants.streamLinkKey), country);
                // The new key is the record count plus one: with three children read, the record
                // is written under "4".
                databaseReference.child(String.valueOf(manager.offlineChannels.size() + 1)).setValue(streamData);
                break;
            case 1:
                if (manager.matchIndex >= 0) {
                    // Appends with the same ", " separator that the membership test splits on:
                    // stored "Italy" plus country "Chile" becomes "Italy, Chile".
                    databaseReference.child((String) ((HashMap) manager.offlineChannels.get(manager.matchIndex)).get("data_key")).child("countryName").setValue(((String) ((HashMap) manager.offlineChannels.get(manager.matchIndex)).get("countryName")) + ", " + country);
                }
                break;
        }
    }
}
