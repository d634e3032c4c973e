/*
 * First background step of the fragment's stream lookup; it turns the fragment's urlTemplate page
 * into an embed page URL. It takes a referrer value from sourceUrl and fetches urlTemplate with
 * jsoup. It then finds the first script that mentions fid and builds an embed.php path from that
 * fid and the host of the next script element's src. The result is stored in fragment.pageUrl.
 * onPostExecute chains to AdvWcastFragmentVideoUrlTask whether or not a URL was found.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.AsyncTask;
import android.util.Log;

import com.midadex.livefootball365.util.AppConstants;

import java.net.URL;

import org.jsoup.Connection;
import org.jsoup.helper.HttpConnection;
import org.jsoup.select.Elements;
import org.jsoup.select.Selector;

final class AdvWcastFragmentEmbedUrlTask extends AsyncTask {
   final AdvWcastVideoFragment fragment;

   AdvWcastFragmentEmbedUrlTask(AdvWcastVideoFragment m) {
      this.fragment = m;
   }

   private Void extractEmbedUrl() {
      try {
         String headerValue = "";

         String[] headers;
         // Headers are split by itemSeparator, and each header by listSeparator. Header names are
         // dropped, and headerValue is shared across all headers, so the last header that has a
         // value decides the referrer. With no value anywhere, the referrer stays the empty
         // string.
         for(int headerCount = (headers = this.fragment.sourceUrl.split(AppConstants.itemSeparator)).length, h = 0; h < headerCount; ++h) {
            String header = headers[h];
            String[] parts = header.split(AppConstants.listSeparator);

            int index;
            for(int p = index = 0; p < parts.length; ++p) {
               String part = parts[p];
               // every part after the header name is taken as the value; the last one wins
               if(index != 0) {
                  headerValue = part;
               }

               ++index;
            }
         }

         Connection connection = HttpConnection.connect(this.fragment.urlTemplate);
         connection.referrer(headerValue);
         connection.ignoreContentType(true);
         Elements scripts = connection.get().select("script");

         for(int i = 0; i < scripts.size(); ++i) {
            // toString() includes the tag and its attributes, so fid in an attribute also counts
            // as a match, not only fid in the script body.
            if(scripts.get(i).toString().contains("fid")) {
               String fid = "";
               // Commas, semicolons and single quotes are stripped and the body is split on
               // spaces, so a token written as fid='abc'; becomes fid=abc.
               String[] tokens = scripts.get(i).html().replaceAll(",", "").replaceAll(";", "").replaceAll("'", "").split(" ");

               String embedPath;
               for(int t = 0; t < tokens.length; ++t) {
                  String token = tokens[t];

                  try {
                     String[] pair = token.split("=");
                     // A bare fid token with no '=' makes pair[1] throw; the catch reports it and
                     // skips that token. When several fid= tokens appear, the last one wins, with
                     // double quotes removed.
                     if(pair[0].equalsIgnoreCase("fid")) {
                        fid = pair[1].replaceAll("\"", "");
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }

               embedPath = "embed.php?player=mobile&live=" + fid
                       + "&vw=620&vh=490";
               // The host comes from the first script match under the element that follows the
               // matching one. If the match is the last script, scripts.get(i + 1) throws. An
               // empty src makes new URL throw. Either way the outer catch leaves pageUrl
               // unchanged.
               String scriptSrc = Selector.select("script", scripts.get(i + 1)).first().attr("src");
               URL scriptUrl = new URL(scriptSrc);
               // Only the host of that src is kept: the scheme is forced to http and the path is
               // replaced by embedPath.
               String embedUrl = "http://" + scriptUrl.getHost() + "/" + embedPath;
               this.fragment.pageUrl = embedUrl;
               Log.v("Tarvel", "Counstructed URL: " + this.fragment.pageUrl);
               // Only the first script mentioning fid is used; returning here stops the scan.
               return null;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return null;
   }

   protected final Object doInBackground(Object[] params) {
      return this.extractEmbedUrl();
   }

   /**
    * Runs on the UI thread after doInBackground, and starts the next task even if pageUrl was not
    * updated.
    */
   protected final void onPostExecute(Object result) {
      (new AdvWcastFragmentVideoUrlTask(this.fragment)).execute(new String[0]);
   }
}
