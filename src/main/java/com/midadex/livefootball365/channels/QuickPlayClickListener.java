/*
 * Handles the quick-play button of one row. While the forced-ad gate is open, it counts the click,
 * logs the event, asks the player callback to play the stream inline, and then triggers a refresh.
 * Link types without an inline player fall back to the adapter's openChannel. When the gate is
 * closed, it shows a dialog with the configured message instead, and DialogDismissListener handles
 * its OK button. The counters live in the adapter's shared preferences, so they are shared by
 * every row and kept across launches.
 */
package com.midadex.livefootball365.channels;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.util.AppConstants;

import java.util.HashMap;

final class QuickPlayClickListener implements View.OnClickListener {
    final ChannelAdapter adapter;
    final int position;

    QuickPlayClickListener(ChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Quick play stays available until the forced-ad click counter reaches its limit
        if (!(this.adapter.prefs.getBoolean("forceAd", false) && this.adapter.prefs.getInt("forceAdAC", 0) >= this.adapter.prefs.getInt("forceAdFC", 0))) {
            // The gate is closed only when forceAd is true and forceAdAC has reached forceAdFC.
            // With forceAd on and forceAdFC set to 3, clicks at counts 0, 1 and 2 play and raise
            // the count to 3, and the fourth click shows the dialog. If forceAdFC is missing it
            // reads as 0, so every click is blocked. The count also rises while forceAd is off,
            // and nothing here lowers it.
            int count = this.adapter.prefs.getInt("forceAdAC", 0);
            this.adapter.prefs.edit().putInt("forceAdAC", count + 1).apply();
            this.adapter.trackEvent((String) ((HashMap) this.adapter.channels.get(position)).get(AppConstants.menuTitleKey));
            String linkType = (String) ((HashMap) this.adapter.channels.get(position)).get(AppConstants.linkTypeKey);
            String linkTypeP3G = (String) ((HashMap) this.adapter.channels.get(position)).get("linkTypeP3G");
            String streamLink = (String) ((HashMap) this.adapter.channels.get(position)).get(AppConstants.streamLinkKey);
            String httpHeader = (String) ((HashMap) this.adapter.channels.get(position)).get(AppConstants.httpHeaderKey);
            String menuTitle = (String) ((HashMap) this.adapter.channels.get(position)).get(AppConstants.menuTitleKey);
            int playerType;
            // linkType must not be null. Names map to player codes, and any name not listed gives
            // -1, which goes to openChannel below.
            switch (linkType) {
                case "linkTypeAdvWcast":
                    playerType = 5;
                    break;
                case "linkTypeWevTV":
                    playerType = 6;
                    break;
                case "linkTypeAdvP3G":
                    playerType = 4;
                    break;
                case "youtube":
                    playerType = 1;
                    break;
                case "advWeb":
                    playerType = 2;
                    break;
                case "iptv":
                    playerType = 0;
                    break;
                case "linkTypebDix":
                    playerType = 3;
                    break;
                default:
                    playerType = -1;
                    break;
            }
            switch (playerType) {
                case 0:
                case 1:
                    // iptv and youtube are played with no header and no P3G sub-type.
                    this.adapter.playerCallback.onPlayRequest(streamLink, linkType, "", "", false, menuTitle);
                    break;
                case 2:
                    // Only advWeb entries whose linkTypeP3G is yes, other or ll, in any case, pass
                    // that value on together with the header. The null check stops a missing key
                    // from throwing inside equalsIgnoreCase.
                    if (linkTypeP3G != null && linkTypeP3G.length() > 0 && (linkTypeP3G.equalsIgnoreCase("yes") || linkTypeP3G.equalsIgnoreCase("other") || linkTypeP3G.equalsIgnoreCase("ll"))) {
                        this.adapter.playerCallback.onPlayRequest(streamLink, linkType, httpHeader, linkTypeP3G, false, menuTitle);
                        break;
                    }
                    // other advWeb links are played like the types below
                case 3:
                case 4:
                case 5:
                case 6:
                    this.adapter.playerCallback.onPlayRequest(streamLink, linkType, httpHeader, "", false, menuTitle);
                    break;
                default:
                    // Types without an inline player open in full screen. openChannel logs its own
                    // event and fires both callbacks, so these clicks log twice and refresh twice.
                    this.adapter.openChannel(position);
                    break;
            }
            // Runs after every inline branch, including the openChannel fallback.
            this.adapter.refreshCallback.onRefresh();
            return;
        }
        Dialog dialog = new Dialog(this.adapter.context);
        // FEATURE_NO_TITLE must be requested before setContentView, or Android
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.force_adclick_dialog);
        ((TextView) dialog.findViewById(R.id.forceAdMessage)).setText(this.adapter.prefs.getString("forceAdMessage", this.adapter.context.getString(R.string.force_ad_alert)));
        Button okButton = dialog.findViewById(R.id.ok_button);
        // OK dismisses the dialog through DialogDismissListener, which skips the dismiss if the
        // host activity is going away.
        okButton.setOnClickListener(new DialogDismissListener(this.adapter, dialog));
        dialog.show();
    }
}
