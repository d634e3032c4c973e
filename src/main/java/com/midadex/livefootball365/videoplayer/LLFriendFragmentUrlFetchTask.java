/*
 * Scrapes the stream page in the background to build a playable video URL, then hands it to the
 * fragment's playVideo on the UI thread. doInBackground takes a referrer from sourceUrl, loads
 * pageUrl and finds the script defining setupVideo and the one naming loadbalancer. It then joins
 * a host, read from the loader URL's reply, with the path taken from setupVideo. Any failure is
 * logged, and whatever videoUrl holds at that point is still played.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.AsyncTask;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Connection;
import org.jsoup.select.Elements;

import com.midadex.livefootball365.util.AppConstants;

final class LLFriendFragmentUrlFetchTask extends AsyncTask<String, Void, Void> {
	String videoUrl = "";
	final LLFriendVideoFragment fragment;

	LLFriendFragmentUrlFetchTask(LLFriendVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final Void doInBackground(String... params) {
		Connection ll365Doc;
		try {
			String javaScriptSelector = "";
			// keeps the value part of the last key/value entry
			String[] TempArr = this.fragment.sourceUrl.split(AppConstants.itemSeparator);
			int length = TempArr.length;
			int i = 0;
			String str2 = javaScriptSelector;
			int i2 = 0;
			while (i2 < length) {
				String foo = TempArr[i2];
				int j = i;
				for (String temp : foo.split(AppConstants.listSeparator)) {
					String acUrl = temp;
					// The first part of each item is skipped, so only later parts can become the
					// referrer; if no item has two or more parts, the referrer stays empty.
					if (j != 0) {
						str2 = acUrl;
					}
					j++;
				}
				i2++;
				i = 0;
			}
			ll365Doc = org.jsoup.helper.HttpConnection.connect(this.fragment.pageUrl);
			ll365Doc.referrer(str2);
			Elements scripts = ll365Doc.get().select("script");
			org.jsoup.nodes.Element function_setupVideo = null;
			org.jsoup.nodes.Element function_loader = null;
			// i is 0 again after the loop above, so the scan starts at the first script.
			for (; i < scripts.size(); i++) {
				org.jsoup.nodes.Element jsElement = scripts.get(i);
				if (!(function_setupVideo == null || function_loader == null)) {
					break;
				}
				// A script containing both markers counts only as setupVideo, and the scan stops
				// as soon as both are set.
				if (jsElement.html().contains("function setupVideo")) {
					function_setupVideo = jsElement;
				} else if (jsElement.html().contains("loadbalancer")) {
					function_loader = jsElement;
				}
			}
			// If either script is missing, videoUrl stays empty and onPostExecute asks the
			// fragment to play that.
			if (!(function_setupVideo == null || function_loader == null)) {
				Matcher m = Pattern.compile("':8088[^\" ]+'").matcher(function_setupVideo.toString());
				if (m.find()) {
					this.videoUrl = m.group().replace("'", "");
				}
				m = Pattern.compile("\"http://[^\" ]+\"").matcher(function_loader.toString());
				if (m.find()) {
					javaScriptSelector = m.group();
				}
				this.videoUrl = "http://" + org.jsoup.helper.HttpConnection.connect(javaScriptSelector.replace("\"", "")).get().body().html().split("=")[1] + this.videoUrl;
			}
		} catch (Exception e) {
			Log.v("Tovan", "Get Video URL Error: " + e.getMessage());
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Void o) {
		this.fragment.videoUrl = this.videoUrl;
		this.fragment.playVideo(this.fragment.videoUrl);
	}
}
