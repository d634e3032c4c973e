/*
 * Resolves a playable stream address off the main thread and hands it to the activity. The
 * background step counts the attempt and picks a referer from sourceName. It then loads the page
 * at urlTemplate and joins a server host, returned by a second request to a load-balancer address
 * found in a page script, with a port-8088 path found in another script. Failures are only logged;
 * onPostExecute still passes whatever videoUrl holds to playUrl on the main thread.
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

final class ActivityUrlFetchTask extends AsyncTask
{
	final P3GVideoPlayerActivity activity;
	String videoUrl = "";

	ActivityUrlFetchTask(P3GVideoPlayerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(final Object[] arg0)
	{
		// Counted before any network work, so a fetch that throws still moves toward the limit of
		// 10 that the error listener checks.
		activity.retryCount++;
		try
		{
			String dataSource = activity.sourceName;
			String referer = "";
			// Each item is split into fields; every field after the first overwrites referer, so
			// it ends as the last non-first field of the last item that has more than one field.
			for (String data : dataSource.split(AppConstants.itemSeparator))
			{
				int i = 0;
				for (String value : data.split(AppConstants.listSeparator))
				{
					if (i != 0)
					{
						referer = value;
					}
					i++;
				}
			}
			Connection jsoup = HttpConnection.connect(activity.urlTemplate);
			jsoup.referrer(referer);
			Elements getPageElements = jsoup.get().select("script");
			Element setupVideoElement = null;
			Element loadbalancerElement = null;

			for (int i = 0; i < getPageElements.size(); i++)
			{
				final Element tempElement = getPageElements.get(i);
				// Stops once both scripts are found; a script containing both strings is kept only
				// as the setupVideo one.
				if (setupVideoElement != null && loadbalancerElement != null)
				{
					break;
				}
				else if (tempElement.html().contains("function setupVideo"))
				{
					setupVideoElement = tempElement;
				}
				else if (tempElement.html().contains("loadbalancer"))
				{
					loadbalancerElement = tempElement;
				}
			}

			if (setupVideoElement != null && loadbalancerElement != null)
			{
				// Takes the first double-quoted token that starts with :8088 and has no quote or
				// space, then strips the quotes, leaving a port-and-path suffix.
				Matcher matcher = Pattern.compile("\":8088[^\" ]+\"").matcher(setupVideoElement.toString());
				if (matcher.find())
				{
					videoUrl = matcher.group().replace("\"", "");
				}

				matcher = Pattern.compile("\"http://[^\" ]+\"").matcher(loadbalancerElement.toString());
				String loadbalancerUrl = "";
				if (matcher.find())
				{
					loadbalancerUrl = matcher.group();
				}
				loadbalancerUrl = loadbalancerUrl.replace("\"", "");
				loadbalancerUrl = HttpConnection.connect(loadbalancerUrl).get().body().html();
				String serverUrl = "http://" + loadbalancerUrl.split("=")[1];
				videoUrl = serverUrl + videoUrl;
			}
		}
		catch (Exception e)
		{
			Log.v("Tavin", "Get Video URL Error: " + e.getMessage());
		}
		return null;
	}

	/**
	 * Runs on the main thread after doInBackground; on failure videoUrl may be empty or only the
	 * path part.
	 */
	protected void onPostExecute(final Object result)
	{
		activity.currentUrl = videoUrl;
		activity.playUrl(activity.currentUrl);
	}
}
