/*
 * Resolves the video link for OFriendVideoFragment off the main thread. pageUrl is split on commas
 * into page address, CSS selector and match index. The page is loaded with Jsoup, the selector is
 * applied, and the href of the match at that index is kept. Any failure logs and leaves an empty
 * link, and onPostExecute hands the result to playVideo on the main thread.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.AsyncTask;
import android.util.Log;

import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.jsoup.select.Selector;

final class UrlFetchTask extends AsyncTask
    {
        final OFriendVideoFragment fragment;
        String videoUrl = "";

        UrlFetchTask(OFriendVideoFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        protected Void doInBackground(final Object[] params)
        {
            // Counted before the fetch, so attempts that throw also count toward the limit of 10.
            fragment.retryCount++;
            try
            {
                String selector = fragment.pageUrl.split(",")[1];
                // Example: 'P,a.link,1' gives page P, selector a.link and index 1, the second
                // match. Fewer than three fields, a non-numeric index or too few matches throws
                // and is caught below.
                int index = Integer.parseInt(fragment.pageUrl.split(",")[2]);
                String page = fragment.pageUrl.split(",")[0];
				/*Get Jsoup Document*/
                Element doc = HttpConnection.connect(page).get();
                Elements links = Selector.select(selector, doc);
                Element e = links.get(index);
                // attr returns the raw attribute, or an empty string when the element has no href.
                videoUrl = e.attr("href");
            }
            catch (Exception e)
            {
                Log.v("Tavin", "Get Video URL Error: " + e.getMessage());
                videoUrl = "";
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Object result)
        {
            fragment.videoUrl = videoUrl;
            fragment.playVideo(fragment.videoUrl);
        }
    }
