/*
 * Finds the playable stream behind fragment.embedUrl. It fetches that page with a referrer taken
 * from sourceUrl and picks two scripts from it. It then joins a host, read from a load-balancer
 * response, with the port path from the setup script. onPostExecute passes the result to playVideo
 * on the UI thread.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.AsyncTask;
import android.util.Log;

import com.midadex.livefootball365.util.AppConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Connection;
import org.jsoup.select.Elements;

final class AdvP3GFragmentVideoUrlTask extends AsyncTask {
	String videoUrl;
	final AdvP3GVideoFragment videoPlayerFragment;
	
	AdvP3GFragmentVideoUrlTask(AdvP3GVideoFragment videoPlayerFragment) {
		this.videoPlayerFragment = videoPlayerFragment;
		videoUrl = "";
	}
	
	
	private Void fetchVideoUrl() {
		// The count goes up before any network work, so a run that fails still uses up one of the
		// 10 attempts.
		videoPlayerFragment.retryCount++;
		try {
			String[] items = videoPlayerFragment.sourceUrl.split(AppConstants.itemSeparator);

            int i = items.length;
			String lastValue = "";
            // keeps the last value that is not the first one of its item
            for (int k = 0; k < i; k++) {
                // For items "a<ls>b<is>c<ls>d", lastValue ends as "d". An item holding a single
                // value contributes nothing.
                String[] values = items[k].split(AppConstants.listSeparator);
                int j = 0;
                int m = values.length;
                for (int n = 0; n < m; n++) {
                    String str = values[n];
                    if (j != 0) {
                        lastValue = str;
                    }
                    j++;
                }
            }

            Connection connection = org.jsoup.helper.HttpConnection.connect(videoPlayerFragment.embedUrl);
            connection.referrer(lastValue);
            Elements scripts = connection.get().select("script");
            org.jsoup.nodes.Element setupScript = null;
            org.jsoup.nodes.Element loadBalancerScript = null;
            int i1 = 0;
            // The scan stops once both scripts are set. A script containing both markers is taken
            // only as the setup script, because of the else-if.
            while (i1 < scripts.size()) {
                org.jsoup.nodes.Element script = scripts.get(i1);
                if (setupScript == null || loadBalancerScript == null) {
                    if (script.html().contains("function setupVideo")) {
                        setupScript = script;
                    } else if (script.html().contains("loadbalancer")) {
                        loadBalancerScript = script;
                    }
                    i1++;
                    continue;
                }
                break;
            }
            // If either script is missing, videoUrl stays "", and that empty string is what
            // onPostExecute passes to playVideo.
            if (setupScript == null || loadBalancerScript == null) {
                return null;
            } else {
                // Takes the first quoted string that starts with :8088 and strips its quotes. For
                // example, "\":8088/live\"" gives ":8088/live".
                Matcher portMatcher = Pattern.compile("\":8088[^\" ]+\"").matcher(setupScript.toString());
                if (portMatcher.find()) {
                    this.videoUrl = portMatcher.group().replace("\"", "");
                }
                Matcher hostMatcher = Pattern.compile("\"http://[^\" ]+\"").matcher(loadBalancerScript.toString());
                // The host is the text after the first "=" in the body returned by the quoted http
                // URL in the load-balancer script. If that body has no "=", the index lookup
                // throws, and videoUrl keeps only the port part.
                this.videoUrl = "http://" + org.jsoup.helper.HttpConnection.connect((hostMatcher.find() ? hostMatcher.group() : "").replace("\"", "")).get().body().html().split("=")[1] + this.videoUrl;
                return null;
            }
		} catch (Exception e) {
            Log.v("Tobin", "Get Video URL Error: " + e.getMessage());
            e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return fetchVideoUrl();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		// onPostExecute calls playVideo on every run, even with an empty or partial URL.
		// playVideo's catch may then start another task while retryCount is below 10.
		videoPlayerFragment.currentUrl = this.videoUrl;
		videoPlayerFragment.playVideo(videoPlayerFragment.currentUrl);
	}
}
