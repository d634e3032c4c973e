/*
 * Resolves an HLS address for WebTvVideoFragment off the main thread, then plays it. It derives a
 * referrer from sourceParams and loads pageUrl. It takes the first m3u8 address found in a src
 * attribute, fetches that playlist, and joins its first m3u8 token to the playlist's directory.
 * onPostExecute copies resultUrl into owner.videoUrl and calls playVideo.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.AsyncTask;
import android.util.Log;

import com.midadex.livefootball365.util.AppConstants;

import org.jsoup.Connection;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

final class VideoPlayerStreamUrlTask extends
		AsyncTask {
	final WebTvVideoFragment owner;
	String resultUrl = "";

	VideoPlayerStreamUrlTask(WebTvVideoFragment m) {
		this.owner = m;
	}

	private Void fetchUrl() {
		// Incremented each run, including failed ones; playVideo's catch starts another run only
		// while this is below 10.
		owner.fetchTryCount++;
		try {
			String keyStr = "";
			String[] headers = owner.sourceParams
					.split(AppConstants.itemSeparator);
			int headerTotal = headers.length;
			// keeps the last value part found in the header list
			for (int headercount = 0; headercount < headerTotal; ++headercount) {
				String headerpair = headers[headercount];
				String[] hps = headerpair.split(AppConstants.listSeparator);
				int partTotal = hps.length;
				int pcount = 0;
				for (int partIndex = 0; partIndex < partTotal; ++partIndex) {
					String hp = hps[partIndex];
					if (pcount != 0) {
						keyStr = hp;
					}
					++pcount;
				}
			}

			Connection conn_1 = HttpConnection.connect(owner.pageUrl);
			conn_1.ignoreContentType(true);
			conn_1.referrer(keyStr);
            // Only elements whose src contains "m3u8" are returned. The first one is passed to
            // extractM3u8Url, which yields "" when no URL in it qualifies.
            Elements hlsElems=conn_1.get().getElementsByAttributeValueContaining("src","m3u8");
			tmp: for (int z = 0; z < hlsElems.size(); z++) {
					Element hlsElement = hlsElems.get(z);
					if (hlsElement.toString().contains("m3u8")) {
						resultUrl = WebTvVideoFragment.extractM3u8Url(hlsElement.toString());
						break tmp;
					}
			}
			
			
			// With no address found the task ends early. onPostExecute still runs and passes "" to
			// playVideo.
			if (resultUrl == null || resultUrl.length()<=0) {
				return null;
			}else{
		       String partOfUrl=resultUrl.substring(0, resultUrl.lastIndexOf("/"));
		       Connection conn_2 = HttpConnection.connect(resultUrl);
		       conn_2.referrer(owner.pageUrl);
		       conn_2.ignoreContentType(true);
		       String streamEl = conn_2.get().body().text();
		       String[] stramPrts = streamEl.split(" ");
		       ptmp: for (int m = 0; m < stramPrts.length; m++) {
				   String mStr=stramPrts[m];
		    	   if(mStr.contains("m3u8")){
		    		   resultUrl=partOfUrl+"/"+mStr;
		    		   break ptmp;
		    	   }
				}

			  Log.v("Rowan", "final url : " + resultUrl);
		}

		} catch (Exception e) {
			// On any failure resultUrl keeps its last assigned value, which onPostExecute then
			// plays.
			Log.v("Rowan", "Get Video URL Error: " + e.getMessage());
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object[] data) {
		return fetchUrl();
	}

	@Override
	protected final void onPostExecute(Object data) {
		owner.videoUrl = resultUrl;
		owner.playVideo(owner.videoUrl);
	}
}
