/*
 * Public fields for one placement id and its type.
 */
package com.midadex.livefootball365.database;

public final class FanAdIdEntry {
    public String placementId;
    public String type;
}
