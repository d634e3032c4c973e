/*
 * Handles a successful country lookup by starting a one-time read of the OfflineChannels node.
 * OfflineChannelListener then matches that read against the pending channel.
 */
package com.midadex.livefootball365.mailsender;

import android.util.Log;

import com.android.volley.Response;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;

import java.util.ArrayList;

final class JsonSuccessListener implements Response.Listener {

    final OfflineChannelManager manager;

    JsonSuccessListener(OfflineChannelManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResponse(Object jsonObject) {
        JSONObject response = (JSONObject) jsonObject;

        try {

            if (response != null) {
                // A response without a "country" field throws here and is only logged, so nothing
                // is read or written.
                String countryName = response.getString("country");

                manager.databaseReference = FirebaseDatabase.getInstance().getReference("OfflineChannels");
                // The list is replaced before the read, so the listener appends only the children
                // from this snapshot.
                manager.offlineChannels = new ArrayList();
                manager.databaseReference.addListenerForSingleValueEvent(new OfflineChannelListener(manager, countryName, manager.channelData));
            }

        }
        catch (Exception e)
        {
            Log.v("Tobin", String.valueOf(e.getMessage()));
        }
    }
}
