/*
 * Public fields holding one ad unit id, app id and type.
 */
package com.midadex.livefootball365.database;

public final class AdIdEntry {
    public String unitId;
    public String appId;
    public String type;
}
