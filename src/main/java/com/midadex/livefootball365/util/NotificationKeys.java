/*
 * Holds the string keys for the notification title, body, multimedia content and contact URL
 * fields, plus a plain-HTTP JSON endpoint URL.
 */
package com.midadex.livefootball365.util;

public final class NotificationKeys {
    public static String notificationTitleKey = "notification_title";
    public static String notificationBodyKey = "notification_body";
    public static String multimediaContentKey = "multimedia_content";
    public static String contactUrlKey = "contact_url";
    public static String ipApiUrl = "http://ip-api.com/json";
}
