/*
 * Volley error callback for the country lookup started by OfflineChannelManager.
 */
package com.midadex.livefootball365.mailsender;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ErrorListener implements Response.ErrorListener {

    final OfflineChannelManager manager;

    ErrorListener(OfflineChannelManager manager) {
        this.manager = manager;
    }

    /**
     * Errors are dropped here, so a failed lookup records no channel.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {

    }
}
