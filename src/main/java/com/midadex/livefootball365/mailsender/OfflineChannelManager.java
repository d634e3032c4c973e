/*
 * Holds the state shared by the country lookup and the Firebase listeners that record a channel
 * under the device's country. requestCountry sends a Volley JSON request whose success listener
 * reads OfflineChannels; that listener fills offlineChannels and may set matchIndex.
 */
package com.midadex.livefootball365.mailsender;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.database.DatabaseReference;
import com.midadex.livefootball365.util.NotificationKeys;

import java.util.ArrayList;
import java.util.HashMap;

public final class OfflineChannelManager {

    private final String logTag;
    Context context;
    DatabaseReference databaseReference;
    HashMap channelData;
    ArrayList offlineChannels;
    /**
     * These hold the same state codes 0, 1 and 2 used in OfflineChannelListener.
     */
    private final int noMatch, matchOtherCountry, matchSameCountry;
    int matchIndex;

    public OfflineChannelManager(Context context, HashMap streamData) {
        logTag = "Tobin" + getClass().getName();
        noMatch = 0;
        matchOtherCountry = 1;
        matchSameCountry = 2;
        // -1 means no record for another country has matched yet; the listener writes to a matched
        // record only when it is 0 or more.
        matchIndex = -1;
        this.context = context;
        this.channelData = streamData;
    }

    /**
     * Requests the current country; the response listener then records the channel for it.
     */
    void requestCountry() {
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        JsonObjectRequest request = new JsonObjectRequest(NotificationKeys.ipApiUrl, new JsonSuccessListener(this), new ErrorListener(this));
        request.setShouldCache(true);
        requestQueue.add(request);
    }

    public final void refresh() {
        new OfflineChannelTask(this).execute();
    }

}
