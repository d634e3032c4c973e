/*
 * Builds the stream URL for AdvP3GVideoPlayerActivity on a background thread, then hands it to the
 * activity's playUrl on the main thread. Each run increments activity.retryCount before any
 * network request is made.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.AsyncTask;
import android.util.Log;

import com.midadex.livefootball365.util.AppConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Connection;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Reads the embed page in activity.fallbackUrl: the ":8088..." path comes from the script holding
 * "function setupVideo", the host from the load balancer named in the script holding
 * "loadbalancer". The result is played.
 */
final class FetchStreamUrlTask extends AsyncTask {
    String videoUrl = "";
    final AdvP3GVideoPlayerActivity activity;

    FetchStreamUrlTask(AdvP3GVideoPlayerActivity a) {
        this.activity = a;
    }

    private Void fetchVideoUrl() {
        // Counted before the request, so failed attempts also count.
        this.activity.retryCount++;
        try {
            String lastValue = "";
            // keeps the last value that is not the first one of its item
            for (String item : this.activity.streamHttpHeader.split(AppConstants.itemSeparator)) {
                String[] values = item.split(AppConstants.listSeparator);
                for (int n = 1; n < values.length; n++) {
                    lastValue = values[n];
                }
            }

            Connection connection = HttpConnection.connect(this.activity.fallbackUrl);
            connection.referrer(lastValue);
            Elements scripts = connection.get().select("script");
            Element setupScript = null;
            Element loadBalancerScript = null;
            // The loop ends once both scripts are found. Until then, a later match overwrites an
            // earlier one, and a script containing both strings counts only as setupScript.
            for (int i = 0; i < scripts.size() && (setupScript == null || loadBalancerScript == null); i++) {
                Element script = scripts.get(i);
                if (script.html().contains("function setupVideo")) {
                    setupScript = script;
                } else if (script.html().contains("loadbalancer")) {
                    loadBalancerScript = script;
                }
            }
            // If either script is missing, videoUrl stays "" and that empty string is what gets
            // played.
            if (setupScript != null && loadBalancerScript != null) {
                // Matches a quoted token without spaces that starts with :8088, then strips the
                // quotes, so "\":8088/live/a.m3u8\"" becomes ":8088/live/a.m3u8".
                Matcher portMatcher = Pattern.compile("\":8088[^\" ]+\"").matcher(setupScript.toString());
                if (portMatcher.find()) {
                    this.videoUrl = portMatcher.group().replace("\"", "");
                }
                Matcher hostMatcher = Pattern.compile("\"http://[^\" ]+\"").matcher(loadBalancerScript.toString());
                String loadBalancer = (hostMatcher.find() ? hostMatcher.group() : "").replace("\"", "");
                this.videoUrl = "http://" + HttpConnection.connect(loadBalancer).get().body().html().split("=")[1] + this.videoUrl;
            }
        } catch (Exception e) {
            Log.v("Player", "Get Video URL Error: " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.fetchVideoUrl();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Stored on the activity before playing, so the activity keeps the URL it last attempted.
        this.activity.url = this.videoUrl;
        this.activity.playUrl(this.activity.url);
    }
}
