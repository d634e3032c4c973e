/*
 * Shared string keys, labels and markers for the players. streamLinkKey, httpHeaderKey and
 * menuTitleKey name Intent extras, the two placeholders are replaced with player sizes in stream
 * links, and the separators split header strings.
 */
package com.midadex.livefootball365.util;

public final class AppConstants {
    public static String eventKeyName = "eventKey";
    public static String channelTypeKey = "channelType";
    public static String menuTitleKey = "menuTitle";
    public static String publishedKey = "published";
    public static String httpHeaderKey = "httpHeaderKey";
    public static String logoLinkKey = "logoLink";
    public static String streamLinkKey = "streamLinkKey";
    public static String linkTypeKey = "linkType";

    public static String footballType = "FootBall";
    public static String cricketType = "Cricket";
    public static String othersType = "Others";

    public static String widthPlaceholder = "shw";
    public static String heightPlaceholder = "swd";
    /**
     * A header string is split on "!" into headers, and each header on ";" into name and value,
     * e.g. "Referer;x!Accept;y".
     */
    public static String listSeparator = ";";
    public static String itemSeparator = "!";

    /**
     * Reload interval of the live score card, in milliseconds.
     */
    public static long scoreCardReloadInterval = 30000L;
}
