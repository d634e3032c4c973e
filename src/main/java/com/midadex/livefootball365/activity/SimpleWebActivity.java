/*
 * Shows a page in a JavaScript-enabled WebView, taking its URL and title from intent extras.
 * Toolbar buttons reload the page, close the screen or share a screenshot, and a banner ad is
 * shown. The page loads in onResume rather than onCreate, so it reloads with a cleared cache each
 * time the activity returns to the foreground. Back presses walk the WebView history before
 * leaving the activity.
 */
package com.midadex.livefootball365.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.ads.BannerAdManager;
import com.midadex.livefootball365.util.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SimpleWebActivity extends AppCompatActivity {

    WebView webView;
    ProgressDialog progressDialog;
    /**
     * Set from the streamLinkKey extra in onCreate and reused by every reloadPage call.
     */
    private String url="";
    private BannerAdManager bannerAd;

    /**
     * Page alerts, confirms and prompts are answered with cancel() and marked handled by returning
     * true. No dialog is shown; a confirm sees false and a prompt sees null.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {

        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            result.cancel();
            return true;
        }

        public boolean onJsConfirm(WebView view, String url, String message,
                                   final JsResult result) {
            result.cancel();
            return true;
        }

        public boolean onJsPrompt(WebView view, String origin, String message,
                                  String defaultValue, JsPromptResult result) {
            result.cancel();
            return true;
        }
    };

    // Draws the web view into a PNG in the cache folder and shares it through the FileProvider.
    static void shareScreenshot(SimpleWebActivity activity) {
        View view = activity.webView;
        // The bitmap takes the view's current size, and createBitmap throws when width or height
        // is zero, so this works only after layout.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The background is painted first and the page drawn on top. Without a background the
        // canvas is filled white, so transparent areas don't come out black in the PNG.
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);

        if (bitmap != null) {
            try {
                File cachePath = new File(activity.getCacheDir(), "images");
                cachePath.mkdirs();
                // Every share overwrites the same cache file; PNG is lossless, so the quality
                // argument of 100 has no effect.
                FileOutputStream stream = new FileOutputStream(cachePath + "/image.png");
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Sharing Failed!", Toast.LENGTH_LONG).show();
                return;
            }
            File imagePath = new File(activity.getCacheDir(), "images");
            File imageFile = new File(imagePath, "image.png");
            // The authority must match a FileProvider declared by the app whose paths include the
            // cache images folder; otherwise getUriForFile throws IllegalArgumentException.
            Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", imageFile);
            if (contentUri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Lets the chosen app read the content URI without holding any storage permission.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setDataAndType(contentUri, activity.getContentResolver().getType(contentUri));
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "Watching @ " + activity.getString(R.string.app_name)
                        + " App. Download @ https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                activity.startActivity(Intent.createChooser(shareIntent, "Choose an app"));
            }
            return;
        }
        Toast.makeText(activity, "Sharing Failed!", Toast.LENGTH_LONG).show();
    }

    final void reloadPage(){

        try{

            // clearCache(true) also removes disk files, so each reload fetches the page fresh;
            // load errors are only logged.
            webView.clearCache(true);
            webView.loadUrl(url);

        }catch (Exception e){
            Log.v("Samim","Webview load Error: "+e.getMessage());
        }

    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_web);
        final Intent passedIntent = getIntent();
        url=passedIntent.getStringExtra(AppConstants.streamLinkKey);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(true);
        // The dialog is cancelable, so the back key can dismiss it while the page loads.
        progressDialog.show();
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new SimpleWebViewClient(this));
        webView.setWebChromeClient(webChromeClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);

        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        bannerAd = new BannerAdManager(this, bannerContainer);
        bannerAd.load();
        ImageButton refresh = findViewById(R.id.refresh);
        refresh.setOnClickListener(new SimpleWebReloadListener(this));
        ImageButton closeButton = findViewById(R.id.back_button);
        closeButton.setOnClickListener(new SimpleWebCloseListener(this));
        ImageButton shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(new SimpleWebActionListener(this));
        TextView pageTitle = findViewById(R.id.pageTittle);
        pageTitle.setText(passedIntent.getStringExtra(AppConstants.menuTitleKey));
    }

    protected void onDestroy() {
        super.onDestroy();
        bannerAd.pause();
    }

    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every later resume, which gives both the first load and the
        // refresh when the user returns.
        reloadPage();
    }

}
