/*
 * Firebase model for one OfflineChannels record, whose countryName may hold several countries
 * joined by ", ".
 */
package com.midadex.livefootball365.mailsender;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Firebase OfflineChannel model class
 */
@IgnoreExtraProperties
public class OfflineChannel {

    public String menuTitle;
    public String streamLinkKey;
    public String countryName;

    /**
     * Firebase needs this no-argument constructor to build instances from snapshots.
     */
    public OfflineChannel() {
    }


    public OfflineChannel(String menuTitle, String streamLinkKey, String countryName) {
        this.menuTitle = menuTitle;
        this.streamLinkKey = streamLinkKey;
        this.countryName = countryName;
    }
}
