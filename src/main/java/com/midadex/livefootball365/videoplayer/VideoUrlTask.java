package com.midadex.livefootball365.videoplayer;

import android.os.AsyncTask;
import android.util.Log;

import org.jsoup.Connection;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Reads the embed page in activity.fallbackUrl and plays the first m3u8 URL found in its scripts.
 */
final class VideoUrlTask extends AsyncTask {
    String videoUrl = "";
    final AdvWcastVideoPlayerActivity activity;

    VideoUrlTask(AdvWcastVideoPlayerActivity a) {
        this.activity = a;
    }

    /**
     * Counted before the request, so failed attempts also count.
     */
    private Void fetchVideoUrl() {
        ++this.activity.retryCount;

        try {
            Connection connection = HttpConnection.connect(this.activity.fallbackUrl);
            connection.ignoreContentType(true);
            connection.referrer(this.activity.streamLink);
            Elements scripts = connection.get().select("script");

            // Takes the first script whose text mentions "m3u8". If none does, videoUrl stays ""
            // and that empty string is handed to playUrl.
            for (int i = 0; i < scripts.size(); ++i) {
                Element script = scripts.get(i);
                if (script.html().contains("m3u8")) {
                    this.videoUrl = AdvWcastVideoPlayerActivity.extractStreamUrl(script.html());
                    break;
                }
            }
            Log.v("Player", "Constructed URL: " + this.videoUrl);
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

    /**
     * Runs on the main thread, so the player is started here.
     */
    @Override
    protected final void onPostExecute(Object result) {
        this.activity.url = this.videoUrl;
        this.activity.playUrl(this.activity.url);
    }
}
