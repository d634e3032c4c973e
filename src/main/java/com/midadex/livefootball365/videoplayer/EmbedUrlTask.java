package com.midadex.livefootball365.videoplayer;

import android.os.AsyncTask;
import android.util.Log;

import com.midadex.livefootball365.util.AppConstants;

import java.net.URL;

import org.jsoup.Connection;
import org.jsoup.helper.HttpConnection;
import org.jsoup.select.Elements;
import org.jsoup.select.Selector;

/**
 * Resolves the embed page URL for the activity into activity.fallbackUrl, then starts
 * VideoUrlTask.
 */
final class EmbedUrlTask extends AsyncTask {
    final AdvWcastVideoPlayerActivity activity;

    EmbedUrlTask(AdvWcastVideoPlayerActivity a) {
        this.activity = a;
    }

    /**
     * Scans the page at link for a script that mentions "fid" and builds the embed URL from that
     * value, as AdvWcastFragmentEmbedUrlTask does. The last header value of httpHeader is sent as referrer.
     * Returns "" when no embed URL could be built.
     */
    static String findEmbedUrl(String link, String httpHeader) {
        try {
            String headerValue = "";
            // Only the last non-first part of the last header survives: for "N1;v1!N2;v2" the
            // value is "v2".
            for (String header : httpHeader.split(AppConstants.itemSeparator)) {
                String[] parts = header.split(AppConstants.listSeparator);
                for (int p = 1; p < parts.length; ++p) {
                    headerValue = parts[p];
                }
            }

            Connection connection = HttpConnection.connect(link);
            connection.referrer(headerValue);
            connection.ignoreContentType(true);
            Elements scripts = connection.get().select("script");

            for (int i = 0; i < scripts.size(); ++i) {
                if (scripts.get(i).toString().contains("fid")) {
                    String fid = "";
                    // Commas, semicolons and single quotes are stripped before splitting on
                    // spaces, so fid='abc'; becomes the token fid=abc and yields abc.
                    String[] tokens = scripts.get(i).html().replaceAll(",", "").replaceAll(";", "").replaceAll("'", "").split(" ");
                    for (String token : tokens) {
                        try {
                            String[] pair = token.split("=");
                            if (pair[0].equalsIgnoreCase("fid")) {
                                fid = pair[1].replaceAll("\"", "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    String embedPath = "embed.php?player=mobile&live=" + fid + "&vw=620&vh=490";
                    // The host comes from the src of the script right after the one holding fid.
                    String scriptSrc = Selector.select("script", scripts.get(i + 1)).first().attr("src");
                    String embedUrl = "http://" + new URL(scriptSrc).getHost() + "/" + embedPath;
                    Log.v("Player", "Constructed URL: " + embedUrl);
                    // Only the first script mentioning "fid" is used.
                    return embedUrl;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        this.activity.fallbackUrl = findEmbedUrl(this.activity.streamLink, this.activity.streamHttpHeader);
        return null;
    }

    /**
     * Runs even when extraction failed, with fallbackUrl then "".
     */
    @Override
    protected final void onPostExecute(Object result) {
        new VideoUrlTask(this.activity).execute();
    }
}
