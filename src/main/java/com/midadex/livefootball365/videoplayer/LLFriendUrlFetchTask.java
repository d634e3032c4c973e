/*
 * Background task that builds the activity's stream URL by scraping urlTemplate, with a referrer
 * taken from sourceName; on the UI thread it then stores the URL as currentUrl and plays it.
 * fetchVideoUrl finds the script defining setupVideo and the one naming loadbalancer. It takes a
 * path from the first and a loader URL from the second, then prefixes the path with a host read
 * from the loader's reply. Errors are logged, and the URL built so far is still played.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.AsyncTask;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Connection;
import org.jsoup.select.Elements;

import com.midadex.livefootball365.util.AppConstants;

final class LLFriendUrlFetchTask extends AsyncTask {

	final LLFriendVideoPlayerActivity activity;
	String videoUrl = "";

    LLFriendUrlFetchTask(LLFriendVideoPlayerActivity activity) {
        this.activity = activity;
    }

    private Void fetchVideoUrl() {
        Connection connection;
        // Each fetch adds one to the activity's retryCount on the worker thread as it starts.
        this.activity.retryCount++;
        try {
            String value = "";
            String sourceName = this.activity.sourceName;
            int i = 0;

            // keeps the value part of the last key/value entry
            String[] kv = sourceName.split(AppConstants.itemSeparator);
            int length = kv.length;
            int i2 = 0;
            while (i2 < length) {
                for (String kvItem : kv[i2].split(AppConstants.listSeparator)) {
                    // The first part of each item is skipped, so only later parts can become
                    // value; an input with no item of two or more parts leaves value empty.
                    if (i != 0) {
                        value = kvItem;
                    }
                    i++;
                }
                i2++;
                // Resetting i to 0 also makes the script scan below start at the first script.
                i = 0;
            }
            connection = org.jsoup.helper.HttpConnection.connect(this.activity.urlTemplate);
            connection.referrer(value);
            Elements scripts = connection.get().select("script");
            org.jsoup.nodes.Element functionSetupVideo = null;
            org.jsoup.nodes.Element functionLoadBalancer = null;

            while (i < scripts.size()) {
                org.jsoup.nodes.Element script = scripts.get(i);
                // The scan stops as soon as both scripts are found; a script holding both markers
                // is taken only as setupVideo.
                if (!(functionSetupVideo == null || functionLoadBalancer == null)) {
                    break;
                }
                i++;
                if (script.html().contains("function setupVideo")) {
                    functionSetupVideo = script;
                } else if (script.html().contains("loadbalancer")) {
                    functionLoadBalancer = script;
                }
            }
            // Without both scripts, videoUrl stays empty and that is what onPostExecute plays.
            if (functionSetupVideo != null && functionLoadBalancer != null) {
                Matcher matcherVideo = Pattern.compile("':8088[^\" ]+'").matcher(functionSetupVideo.toString());
                if (matcherVideo.find()) {
                    // Stripping the quotes leaves the path text starting with ':8088', which
                    // becomes the end of the URL.
                    this.videoUrl = matcherVideo.group().replace("'", "");
                }
                Matcher matcherLoadBalancer = Pattern.compile("\"http://[^\" ]+\"").matcher(functionLoadBalancer.toString());
                if (matcherLoadBalancer.find()) {
                    value = matcherLoadBalancer.group();
                } else {
                    value = "";
                }
                this.videoUrl = "http://" + org.jsoup.helper.HttpConnection.connect(value.replace("\"", "")).get().body().html().split("=")[1] + this.videoUrl;
            }
        } catch (Exception e3) {
            Log.v("Tovan", "Get Video URL Error: " + e3.getMessage());
        }
        return null;
    }

    /**
     * This is a raw AsyncTask, so any parameters are ignored and all the work happens in
     * fetchVideoUrl.
     */
    @Override
    protected final Object doInBackground(Object[] os) {
        return fetchVideoUrl();
    }

	/**
	 * Runs on the UI thread, so it can store currentUrl and call playUrl, which touch views.
	 */
	@Override
	protected final void onPostExecute(Object o) {
		this.activity.currentUrl = this.videoUrl;
		this.activity.playUrl(this.activity.currentUrl);
	}
}
