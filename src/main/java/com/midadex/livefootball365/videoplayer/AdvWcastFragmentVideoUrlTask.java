/*
 * Second step of the fragment's lookup. It records an attempt in fetchAttempts, then fetches
 * pageUrl with urlTemplate as the referrer. It reads the stream URL from the first script whose
 * body mentions m3u8, using AdvWcastVideoPlayerActivity.extractStreamUrl. onPostExecute stores the
 * result in currentUrl and plays it.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.AsyncTask;
import android.util.Log;

import org.jsoup.Connection;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

final class AdvWcastFragmentVideoUrlTask extends AsyncTask {
   String videoUrl = "";
   final AdvWcastVideoFragment fragment;

   AdvWcastFragmentVideoUrlTask(AdvWcastVideoFragment a) {
      this.fragment = a;
   }

   private Void fetchVideoUrl() {
      // Counted before the request, so a failed fetch also uses up one of the attempts that
      // playVideo compares against 10.
      ++this.fragment.fetchAttempts;

      try {
         Connection connection = HttpConnection.connect(this.fragment.pageUrl);
         connection.ignoreContentType(true);
         connection.referrer(this.fragment.urlTemplate);
         Elements scripts = connection.get().select("script");
         int i = 0;

         while(true) {
            if(i < scripts.size()) {
               Element script = scripts.get(i);
               if(!script.html().contains("m3u8")) {
                  ++i;
                  continue;
               }

               this.videoUrl = AdvWcastVideoPlayerActivity.extractStreamUrl(script.html());
            }

            Log.v("Tarvel", "Counstructed URL: " + this.videoUrl);
            // The loop makes a single pass: it breaks both after a match and when no script
            // matched, leaving videoUrl empty in the second case.
            break;
         }
      } catch (Exception e) {
         Log.v("Tarvel", "Get Video URL Error: " + e.getMessage());
         e.printStackTrace();
      }

      return null;
   }

   protected final Object doInBackground(Object[] params) {
      return this.fetchVideoUrl();
   }

   protected final void onPostExecute(Object result) {
      // An empty videoUrl is still passed to playVideo.
      this.fragment.currentUrl = this.videoUrl;
      this.fragment.playVideo(this.fragment.currentUrl);
   }
}
