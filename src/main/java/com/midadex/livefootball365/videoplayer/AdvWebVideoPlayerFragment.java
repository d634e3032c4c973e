/*
 * Shows a stream page in an AdvancedWebView inside a fragment. onCreateView splits the stream link
 * on ';' and keeps the first entry, fills its size placeholders with the screen size in dp, and
 * adds each configured header. It then loads the page behind a cancelable progress dialog. The
 * page callbacks close that dialog; on error the view is also hidden.
 */
package com.midadex.livefootball365.videoplayer;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.ImageView;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.mailsender.OfflineChannelManager;
import com.midadex.livefootball365.util.AppConstants;
import com.midadex.livefootball365.util.DialogUtils;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plays a stream by loading its link page in an AdvancedWebView and passing the configured
 * name/value pairs to it. onPageError reports the link through OfflineChannelManager.
 */
public final class AdvWebVideoPlayerFragment extends Fragment implements AdvancedWebView.Listener {
   /**
    * Shown in onCreateView and dismissed by onPageFinished or onPageError.
    */
   ProgressDialog loadingDialog;
   private int playerHeight;
   private int playerWidth;
   private AdvancedWebView webView;
   private View rootView;
   /**
    * Holds every ';'-separated link from the arguments, but only index 0 is ever loaded.
    */
   private ArrayList urlList;
   private ImageView errorImage;
   /**
    * First link after placeholder substitution; this is the value onPageError reports.
    */
   private String url = "";
   private String logTag;
   /**
    * Created as a field initializer, so it already exists when onCreateView sets it on the view.
    */
   WebChromeClient chromeClient = new AdvWebVideoPlayerFragmentChromeClient(this);

   public AdvWebVideoPlayerFragment() {
      this.logTag = "Tarvel" + this.getClass().getSimpleName();
   }

   /**
    * Divides by densityDpi/160 and truncates. densityDpi 480 turns 1920 px into 640, and
    * densityDpi 240 turns it into 1280.
    */
   private static int scaleToDensity(int pixels, Context context) {
      return (int) (pixels / (context.getResources().getDisplayMetrics().densityDpi / 160f));
   }

   @Override
   public final void onDestroy() {
      // Detaching from the parent and clearing child views may each fail without stopping
      // destroy() and super.onDestroy() from running.
      AdvancedWebView view = this.webView;

      try {
         ((ViewGroup)view.getParent()).removeView(view);
      } catch (Exception e) {
         ;
      }

      try {
         view.removeAllViews();
      } catch (Exception e) {
         ;
      }

      view.destroy();
      super.onDestroy();
   }

   @Override
   public final void onPageFinished(String url) {
      if(this.loadingDialog != null) {
         DialogUtils.dismissDialog(this.loadingDialog);
      }

   }

   @Override
   public final void onPageError(int errorCode, String description, String failingUrl) {
      HashMap map = new HashMap();
      // The menu title comes from the fragment arguments. The reported link is the resolved first
      // URL with sizes filled in, not the raw argument string.
      String menuTitle = this.getArguments().getString(AppConstants.menuTitleKey);
      String linkKey = AppConstants.streamLinkKey;
      String link = this.url;
      map.put(linkKey, link);
      map.put(AppConstants.menuTitleKey, menuTitle);
      (new OfflineChannelManager(this.getContext(), map)).refresh();
      // INVISIBLE keeps the view's layout space; errorImage is not shown on this path.
      this.webView.setVisibility(View.INVISIBLE);
      if(this.loadingDialog != null) {
         DialogUtils.dismissDialog(this.loadingDialog);
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = inflater.inflate(R.layout.adv_web_video_player_fragment, container, false);
      Bundle arguments = this.getArguments();
      String links = arguments.getString(AppConstants.streamLinkKey);
      String headerString = arguments.getString(AppConstants.httpHeaderKey);
      this.urlList = new ArrayList();
      String[] linkParts;
      // split drops trailing empty strings, while an empty links string still yields one empty
      // entry.
      int linkCount = (linkParts = links.split(";")).length;

      for(int i = 0; i < linkCount; ++i) {
         String link = linkParts[i];
         this.urlList.add(link);
      }

      // Only the first link is used; for example, links "a;b" loads a.
      this.url = (String)this.urlList.get(0);
      this.webView = this.rootView.findViewById(R.id.webView);
      this.errorImage = this.rootView.findViewById(R.id.errorMessage);
      // Registers this fragment so the page load callbacks reach onPageFinished and onPageError.
      this.webView.setListener(this.getActivity(), this);
      // Lets http resources load inside an https page.
      this.webView.setMixedContentAllowed(true);
      AdvancedWebView.setCookiesEnabled(true);
      this.webView.setWebChromeClient(this.chromeClient);
      this.loadingDialog = new ProgressDialog(this.getContext());
      this.loadingDialog.setMessage("Loading...");
      this.loadingDialog.setCancelable(true);
      this.loadingDialog.show();
      String[] headers;
      // Each header is split by listSeparator. The first part is the name, and the last of the
      // remaining parts is the value. A header with no value part is added with an empty value.
      int headerCount = (headers = headerString.split(AppConstants.itemSeparator)).length;

      for(int h = 0; h < headerCount; ++h) {
         String header = headers[h];
         String name = "";
         String value = "";
         int index = 0;
         String[] parts;
         int partCount = (parts = header.split(AppConstants.listSeparator)).length;

         for(int p = 0; p < partCount; ++p) {
            String part = parts[p];
            if(index == 0) {
               name = part;
            } else {
               value = part;
            }

            ++index;
         }

         // Headers are registered before loadUrl below, so they go with the page request.
         this.webView.addHttpHeader(name, value);
      }

      DisplayMetrics metrics = new DisplayMetrics();
      this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
      // Height loses 30 dp; for example, 1920x1080 px at 480 dpi gives 610 for the height and 360
      // for the width.
      this.playerHeight = scaleToDensity(metrics.heightPixels, this.getContext()) - 30;
      this.playerWidth = scaleToDensity(metrics.widthPixels, this.getContext());
      this.url = this.url.replace(AppConstants.widthPlaceholder, String.valueOf(this.playerWidth));
      this.url = this.url.replace(AppConstants.heightPlaceholder, String.valueOf(this.playerHeight));

      try {
         // If loadUrl throws, the view is hidden and the error image shown instead of the page.
         this.webView.loadUrl(this.url);
         return this.rootView;
      } catch (Exception e) {
         this.webView.setVisibility(View.INVISIBLE);
         this.errorImage.setVisibility(View.VISIBLE);
         return this.rootView;
      }
   }
}
