/*
 * Shows a web page, whose URL comes from the launching intent, in a WebView with JavaScript and
 * pinch zoom enabled. The page is not loaded in onCreate; onResume calls reloadPage, so it is
 * fetched anew with the cache cleared each time the screen returns to the foreground. The refresh,
 * back and share buttons are wired to listener objects in onCreate, and shareScreenshot saves a
 * PNG of the WebView to the cache and opens a share chooser for it. Every JavaScript alert,
 * confirm and prompt is cancelled by chromeClient.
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

import org.jsoup.parser.Parser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LiveMatchesWeb extends AppCompatActivity {

    ProgressDialog loadingDialog;
    WebView webView;
    /**
     * Replaced in onCreate by the intent's link extra before any load happens.
     */
    String pageUrl = "";

    private BannerAdManager bannerAd;

    // Extracts the plain text from an HTML snippet.
    static String stripHtml(String html) {
        // Parses the snippet as an HTML document with an empty base URI and returns only its text,
        // e.g. "<b>A &amp; B</b>" gives "A & B".
        return Parser.parse(html, "").text();
    }

    // Saves a screenshot of the page to the cache and offers it to a share chooser.
    static void shareScreenshot(LiveMatchesWeb web) {
        // The bitmap matches the WebView's current size and starts transparent, so the background,
        // or white when none is set, is painted before the view itself.
        Bitmap bitmap = Bitmap.createBitmap(web.webView.getWidth(), web.webView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable backgroundDrawable = web.webView.getBackground();
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        web.webView.draw(canvas);
        if (bitmap != null) {
            try {
                File file = new File(web.getCacheDir(), "images");
                file.mkdirs();
                // The fixed file name means each share overwrites the previous screenshot in
                // cache/images.
                FileOutputStream stream = new FileOutputStream(file + "/image.png");
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(web, "Sharing Failed!", Toast.LENGTH_LONG).show();
                // Returning after the failure toast skips building the share intent for a file
                // that may be missing or partial.
                return;
            }
            File file = new File(web.getCacheDir(), "images");
            File newFile = new File(file, "image.png");
            // The authority must match a FileProvider declared as the package name plus
            // ".fileprovider" covering this folder, or the call throws.
            Uri uri = FileProvider.getUriForFile(web, (web.getPackageName() + ".fileprovider"), newFile);
            if (uri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The read grant lets whichever app is picked open the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setDataAndType(uri, web.getContentResolver().getType(uri));
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Watching @ " + web.getString(R.string.app_name) + " App."
                        + " Download @ https://play.google.com/store/apps/details?id=" + web.getPackageName());
                web.startActivity(Intent.createChooser(shareIntent, "Choose an app"));
            }
            // The toast further down is shown when no bitmap was produced.
            return;
        }
        Toast.makeText(web, "Sharing Failed!", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_matches_web);
        final Intent intent = this.getIntent();
        this.pageUrl = intent.getStringExtra(AppConstants.streamLinkKey);
        this.loadingDialog = new ProgressDialog(this);
        this.loadingDialog.setMessage("Loading...");
        this.loadingDialog.setCancelable(true);
        this.loadingDialog.show();
        this.webView = this.findViewById(R.id.webView);
        this.webView.setWebViewClient(new LiveMatchesWebViewClient(this));
        // chromeClient is a field initializer, so it is already assigned before onCreate runs and
        // is non-null here.
        this.webView.setWebChromeClient(chromeClient);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Built-in zoom enables pinch zoom, while hiding the on-screen zoom buttons leaves
        // gestures as the only control.
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        ImageButton refreshButton = findViewById(R.id.refresh);
        refreshButton.setOnClickListener(new LiveMatchesWebReloadListener(this));
        ImageButton backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new LiveMatchesWebCloseListener(this));
        ImageButton shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(new LiveMatchesWebActionListener(this));
        TextView pageTitle = this.findViewById(R.id.pageTittle);
        pageTitle.setText(intent.getStringExtra(AppConstants.menuTitleKey));
        LinearLayout layout = this.findViewById(R.id.banner_container);
        this.bannerAd = new BannerAdManager(this, layout);
        this.bannerAd.load();
    }

    final void reloadPage() {
        try {
            // Passing true clears disk files as well as memory, so every reload fetches the page
            // again from the network.
            webView.clearCache(true);
            webView.loadUrl(this.pageUrl);
        } catch (Exception e) {
            Log.v("Alex", "Webview load Error: " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from outliving the activity window.
        this.loadingDialog.dismiss();
        this.bannerAd.pause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Because onResume follows onCreate, this is where the page is first loaded as well as
        // reloaded on each return.
        this.reloadPage();
    }

    // Suppresses all JavaScript dialogs of the loaded page.
    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Cancelling the result and returning true marks the dialog as handled, so none is
            // shown and the page's call returns at once; confirm then yields false and prompt
            // yields null.
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            result.cancel();
            return true;
        }
    };


}
