/*
 * Resolves the Bdix stream in the background. It records a try in retryCount, then fetches
 * streamLink with a referrer taken from streamHttpHeader. It takes the first .m3u8 URL from a
 * script via extractM3u8Urls. It then downloads that playlist and swaps in its first entry
 * mentioning m3u8, resolved against the playlist's directory. onPostExecute stores the result in
 * activity.url and plays it.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.AsyncTask;
import android.util.Log;

import com.midadex.livefootball365.util.AppConstants;

import org.jsoup.Connection;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

final class BdixVideoUrlTask extends AsyncTask {
   String videoUrl = "";
   final BdixVideoPlayerActivity activity;

   BdixVideoUrlTask(BdixVideoPlayerActivity a) {
      this.activity = a;
   }

   private Void resolveStreamUrl() {
      // Counted before any network work, so failed lookups also count toward the limit of 10 in
      // BdixErrorListener.
      ++this.activity.retryCount;

      try {
         String headerValue = "";

         String[] headers;
         // Only header values are kept, and only as the referrer; with no value the referrer stays
         // the empty string.
         int headerCount = (headers = this.activity.streamHttpHeader.split(AppConstants.itemSeparator)).length;

         for(int h = 0; h < headerCount; ++h) {
            String header = headers[h];
            String[] parts = header.split(AppConstants.listSeparator);
            int index = 0;
            int partCount = parts.length;

            for(int p = 0; p < partCount; ++p) {
               String part = parts[p];
               // every part after the header name is taken as the value; the last one wins
               if(index != 0) {
                  headerValue = part;
               }

               ++index;
            }
         }

         Connection connection = HttpConnection.connect(this.activity.streamLink);
         connection.referrer(headerValue);
         Elements scripts = connection.get().select("script");
         int i = 0;

         while(true) {
            if(i < scripts.size()) {
               Element script = scripts.get(i);
               if(!script.html().contains(".m3u8")) {
                  ++i;
                  continue;
               }

               // Index 0 takes the first match; an empty result array would throw here, and the
               // outer catch would leave videoUrl empty.
               this.videoUrl = BdixVideoPlayerActivity.extractM3u8Urls(script.toString())[0];
            }

            if(this.videoUrl != null && this.videoUrl.length() > 0) {
               // The base is everything before the last '/', so a URL ending in /live/index.m3u8
               // keeps the part up to /live.
               String baseUrl = this.videoUrl.substring(0, this.videoUrl.lastIndexOf("/"));
               Connection playlistConnection;
               (playlistConnection = HttpConnection.connect(this.videoUrl)).referrer(this.activity.streamLink);
               playlistConnection.ignoreContentType(true);
               // jsoup's text() collapses the playlist's line breaks into spaces, so each playlist
               // line becomes a word. The first word containing m3u8 is joined to the base; for
               // example, chunks.m3u8 becomes the base followed by /chunks.m3u8.
               String[] words = playlistConnection.get().body().text().split(" ");

               for(int w = 0; w < words.length; ++w) {
                  if(words[w].contains("m3u8")) {
                     this.videoUrl = baseUrl + "/" + words[w].toString();
                     break;
                  }
               }
            }
            // The loop makes a single pass, breaking whether or not a script matched.
            break;
         }
      } catch (Exception e) {
         Log.v("Tarvel", "Get Video URL Error: " + e.getMessage());
         e.printStackTrace();
      }

      return null;
   }

   protected final Object doInBackground(Object[] params) {
      return this.resolveStreamUrl();
   }

   protected final void onPostExecute(Object result) {
      // An empty videoUrl is still handed to playUrl.
      this.activity.url = this.videoUrl;
      this.activity.playUrl(this.activity.url);
   }
}
