/*
 * Loads the page named in the activity's urlTemplate, picks one element by CSS selector and index,
 * and on the UI thread plays that element's href as currentUrl.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.AsyncTask;
import android.util.Log;

import org.jsoup.select.Selector;

final class OFriendUrlFetchTask extends AsyncTask<String, Void, Void> {

	final OFriendVideoPlayerActivity activity;
	String videoUrl = "";

	OFriendUrlFetchTask(OFriendVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Void doInBackground(String... params) {
		String[] TempArr;
		org.jsoup.nodes.Element page_ele;
		// Counted as the background work starts, and this is the count OFriendErrorListener
		// checks.
		this.activity.retryCount++;
		try {
			// template format: pageUrl,selector,elementIndex
			String javaScriptSelector = this.activity.urlTemplate.split(",")[1];
			TempArr = this.activity.urlTemplate.split(",");
			int pageEleNo = Integer.parseInt(TempArr[2]);
			String pageUrl = this.activity.urlTemplate.split(",")[0];
			// The index is zero-based over all matches, so a template ending in ",2" takes the
			// third matching element; too few parts or matches throw into the catch.
			page_ele = Selector.select(javaScriptSelector, org.jsoup.helper.HttpConnection.connect(pageUrl).get()).get(pageEleNo);
			this.videoUrl = page_ele.attr("href");
		} catch (Exception e) {
			Log.v("Tovan", "Get Video URL Error: " + e.getMessage());
			// A failure leaves an empty URL, which onPostExecute still passes to playUrl.
			this.videoUrl = "";
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Void o) {
		this.activity.currentUrl = this.videoUrl;
		this.activity.playUrl(this.activity.currentUrl);
	}
}
