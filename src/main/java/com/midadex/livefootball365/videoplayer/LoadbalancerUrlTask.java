/*
 * Resolves a playable address for AdvVideoPlayerFragment off the main thread, then plays it. It
 * takes a referrer value from owner.sourceUrl, loads owner.pageUrl with it, and looks for two
 * script blocks. From one script it takes a quoted ":8088…" path, and from the other an http
 * address. It fetches that address and joins the text after "=" in its body with the path.
 * onPostExecute stores resultUrl into owner.videoUrl and calls playVideo with it.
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

final class LoadbalancerUrlTask extends AsyncTask {
	final AdvVideoPlayerFragment owner;
	/**
	 * Written by fetchUrl on the background thread and read by onPostExecute afterwards. It stays
	 * "" when no script pair is found.
	 */
	String resultUrl = "";

	LoadbalancerUrlTask(AdvVideoPlayerFragment f) {
		this.owner = f;
	}

	private Void fetchUrl() {
		// Counted before any network work, so runs that fail or return early still add to
		// retryCount.
		owner.retryCount++;
		try {
			String keyStr = "";
			String[] headers = owner.sourceUrl.split(AppConstants.itemSeparator);
			int headerTotal = headers.length;
			// keeps the last value part found in the header list
			for(int headercount=0;headercount<headerTotal;++headercount){
				String headerpair=headers[headercount];
				String[] hps = headerpair.split(AppConstants.listSeparator);
				int partTotal = hps.length;
				int pcount=0;
                for(int partIndex=0;partIndex< partTotal;++partIndex){
					String hp =hps[partIndex];
					if(pcount!=0){
						keyStr=hp;
					}
					++pcount;
				}
			}
			
			Connection pageConnection = HttpConnection.connect(owner.pageUrl);
			pageConnection.referrer(keyStr);
			Elements scripts = pageConnection.get().select("script");
			Element parseElement = null;
			Element setupElement = null;
			int scriptIndex = 0;
			// Stops once both scripts are found. A script containing "function setupVideo" is
			// never taken as the loadbalancer one, even if it also contains that word.
			while (scriptIndex < scripts.size()) {
				Element links = scripts.get(scriptIndex);
				if (parseElement != null && setupElement != null)
					break;
				if (links.html().contains("function setupVideo")) {
					setupElement = links;
				} else if (links.html().contains("loadbalancer")) {
					parseElement = links;
				}
				++scriptIndex;
			}
			// Both scripts are required; without them the task ends here with resultUrl still "".
			if (setupElement == null || parseElement == null)
				return null;
			// A quoted string starting ":8088" and running to the next quote or space. For
			// example, "\":8088/live/a.m3u8\"" yields ":8088/live/a.m3u8".
			Matcher portMatcher = Pattern.compile("\":8088[^\" ]+\"").matcher(setupElement.toString());
			if(portMatcher.find()){
				String varpartOfUrl=portMatcher.group().replace("\"","");
				resultUrl=varpartOfUrl;
			}
			
			Matcher hostMatcher = Pattern.compile("\"http://[^\" ]+\"").matcher(parseElement.toString());
			String prefixUrl ="";
			if(hostMatcher.find()){
				String varprefixUrl=hostMatcher.group().replace("\"","");
				prefixUrl=varprefixUrl;
			}
			String[] hostParts = HttpConnection.connect(prefixUrl).get().body().html().split("=");
			resultUrl="http://"+hostParts[1]+resultUrl;
		} catch (Exception e) {
			Log.v("Rowan", "Get Video URL Error: "+e.getMessage());
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object[] data) {
		return fetchUrl();
	}

	@Override
	protected final void onPostExecute(Object data) {
		owner.videoUrl=resultUrl;
		owner.playVideo(owner.videoUrl);
	}
}
