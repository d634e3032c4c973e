/*
 * Background task that finds a playable HLS URL for BdixVideoFragment. It fetches the page at
 * urlTemplate with jsoup and takes the .m3u8 address from the first script that mentions one,
 * using extractM3u8Url. It then loads that playlist and swaps in the first m3u8 entry, resolved
 * against the playlist's directory. onPostExecute runs on the UI thread, stores the result in
 * fragment.videoUrl and calls playVideo. Each run increments fragment.retryCount.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.AsyncTask;
import android.util.Log;

import com.midadex.livefootball365.util.AppConstants;

import org.jsoup.Connection;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

final class VideoUrlFetchTask extends AsyncTask {
    final BdixVideoFragment fragment;
    String videoUrl = "";

    VideoUrlFetchTask(BdixVideoFragment fragment) {
        this.fragment = fragment;
    }

    private Void getVideoUrl() {
        String userAgent = "";
        fragment.retryCount++;
        try {
            String sUrl = fragment.sourceUrl;
            String[] tmp = sUrl.split(AppConstants.itemSeparator);
            // sourceUrl is split into groups on itemSeparator and each group into entries on
            // listSeparator. userAgent ends up as the last non-first entry of the last group that
            // has one, and a single-entry group changes nothing.
            for (String code : tmp) {
                int index = 0;
                // every entry after the first one of a group wins
                for (String codeName : code.split(AppConstants.listSeparator)) {
                    if (index++ != 0)
                        userAgent = codeName;
                }
            }
            Connection connection = HttpConnection.connect(fragment.urlTemplate);
            // The value taken from sourceUrl is sent as the Referer header of the page request.
            connection.referrer(userAgent);
            Elements elements = connection.get().select("script");
            for (int i = 0; i < elements.size(); i++) {
                Element tmpElement = elements.get(i);
                if (tmpElement.html().contains(".m3u8")) {
                    videoUrl = BdixVideoFragment.extractM3u8Url(tmpElement.toString());
                    break;
                }
            }
            String s;
            // If no script mentioned .m3u8 or extraction gave nothing, the task returns early, yet
            // onPostExecute still calls playVideo with this value.
            if (videoUrl == null || videoUrl.length() <= 0) return null;
            // Example: "host/live/index.m3u8" gives base "host/live", so a playlist entry
            // "chunk.m3u8" becomes "host/live/chunk.m3u8".
            s = videoUrl.substring(0, videoUrl.lastIndexOf("/"));
            connection = HttpConnection.connect(videoUrl);
            connection.referrer(fragment.urlTemplate);
            // ignoreContentType lets jsoup accept the playlist response, which is not served as
            // HTML.
            connection.ignoreContentType(true);
            // The body text is split on spaces and the first token containing m3u8 replaces
            // videoUrl. If no token matches, the address found on the first page is kept.
            String[] tmpElement = connection.get().body().text().split(" ");
            for (String anElement : tmpElement) {
                if (anElement.contains("m3u8")) {
                    videoUrl = s + "/" + anElement;
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure is only logged; videoUrl keeps whatever was found before the failure,
            // and onPostExecute still plays it.
            Log.v("Tobin", "Get Video URL Error: " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return getVideoUrl();
    }

    @Override
    protected void onPostExecute(Object o) {
        // The result is written back before playVideo, so later retries and play/pause taps reuse
        // the same URL through fragment.videoUrl.
        fragment.videoUrl = videoUrl;
        fragment.playVideo(fragment.videoUrl);
    }
}
