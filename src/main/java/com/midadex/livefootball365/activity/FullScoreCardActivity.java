/*
 * Shows a live score page in a WebView and keeps it current while the activity is in front. The
 * page address comes from the intent's stream-link extra, and reloadPage clears the cache and
 * loads it on creation, on the refresh button and when FullScoreCardRefreshTimer runs out. The
 * timer is built once in onCreate, started in onResume and cancelled in onPause and onDestroy. A
 * progress dialog shown at creation is closed by the WebView client when a load finishes. The
 * share button draws the WebView into a PNG in the cache directory and offers it to a chooser
 * through a FileProvider URI.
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
import android.os.CountDownTimer;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.ads.BannerAdManager;
import com.midadex.livefootball365.util.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FullScoreCardActivity extends AppCompatActivity {

    WebView webView;
    ProgressDialog progressDialog;
    CountDownTimer reloadTimer;
    /**
     * Loaded unchanged by every reloadPage call; getStringExtra gives null when the intent has no
     * stream-link extra.
     */
    private String url = "";
    boolean isActive = false;
    private BannerAdManager adBanner;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_score_card);

        Intent intent = getIntent();
        url = intent.getStringExtra(AppConstants.streamLinkKey);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Cancelable, so back closes the dialog even if the page never finishes loading.
        progressDialog.setCancelable(true);
        progressDialog.show();

        webView = findViewById(R.id.webView);
        // Its onPageFinished is what closes the progress dialog shown above.
        webView.setWebViewClient(new FullScoreCardWebViewClient());
        webView.setWebChromeClient(chromeClient);

        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for the page, and the dialogs it opens are answered by
        // chromeClient instead of being shown.
        webSettings.setJavaScriptEnabled(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);


        ImageButton refreshButton = findViewById(R.id.refresh);
        refreshButton.setOnClickListener(new FullScoreCardReloadClickListener());

        ImageButton finishButton = findViewById(R.id.back_button);
        finishButton.setOnClickListener(new FullScoreCardFinishClickListener());

        ImageButton shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(new FullScoreCardShareClickListener());


        isActive = true;
        // The timer is only built here; it first starts in onResume, which the system calls after
        // onCreate.
        reloadTimer = new FullScoreCardRefreshTimer();
        reloadPage();

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "video_streaming");
        // The name has no spaces, so replace leaves it unchanged and the event is logged as
        // FullScoreCricket.
        mFirebaseAnalytics.logEvent("FullScoreCricket".replace(" ","_"), bundle);

        LinearLayout adBannerContainer = findViewById(R.id.banner_container);
        adBanner = new BannerAdManager(this,adBannerContainer);
        adBanner.load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        isActive = false;
        // Cancelling stops onFinish from calling reloadPage on a WebView whose activity is already
        // destroyed.
        reloadTimer.cancel();

        adBanner.pause();
    }

    /**
     * onPageFinished runs after every completed load, timed and manual reloads included, so the
     * dialog close calls repeat each time.
     */
    private class FullScoreCardWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            progressDialog.cancel();
            progressDialog.dismiss();
        }
    }

    // WebChromeClient that suppresses JavaScript alert, confirm and prompt dialogs
    WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // Cancelling ends the page's alert at once, without showing a dialog.
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            // A cancelled prompt returns null to the page's script.
            result.cancel();
            return true;
        }
    };


    /**
     * Counts down one reload interval with a tick interval equal to the total, so onTick has no
     * work. When it runs out, onFinish reloads the page once, and it counts again only after
     * onResume restarts it.
     */
    class FullScoreCardRefreshTimer extends CountDownTimer{

        public FullScoreCardRefreshTimer() {
            super(AppConstants.scoreCardReloadInterval,AppConstants.scoreCardReloadInterval);
        }

        @Override
        public void onTick(long mSecondsLeft) {
        }

        @Override
        public void onFinish() {
            reloadPage();
        }
    }

    class FullScoreCardReloadClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            reloadPage();
        }
    }

    /**
     * clearCache(true) drops the disk cache as well, so each reload fetches the page from the
     * network again. Any exception from clearing or loading is logged and not rethrown, so a
     * failed reload leaves the current page shown.
     */
    final void reloadPage() {
        try {
            webView.clearCache(true);
            webView.loadUrl(url);
        }catch (Exception e){
            Log.v("AppDebug", "Webview load Error: "+e.getMessage());
        }
    }

    // Other page starts, the error page included, load without the progress dialog
    void handleUnexpectedUrl() {
        progressDialog.dismiss();
    }

    class FullScoreCardShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            shareScreenshot();
        }
    }

    class FullScoreCardFinishClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            finish();
        }
    }

    // Draws the web view into a bitmap, stores it in the cache and shares it
    private void shareScreenshot() {
        View view = webView;
        // The bitmap has the WebView's current on-screen size and captures only its visible area.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        // Painting the background or plain white first keeps transparent parts of the page from
        // becoming transparent pixels in the PNG.
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);

        if (bitmap != null) {
            try {
                // mkdirs creates the images folder on first use and does nothing when it already
                // exists.
                File cachePath = new File(getCacheDir(), "images");
                cachePath.mkdirs();
                // The fixed file name means each share overwrites the previous screenshot.
                FileOutputStream stream = new FileOutputStream(cachePath + "/image.png");
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
                // On a write failure the user gets a toast and nothing is shared.
                Toast.makeText(this, "Sharing Failed!", Toast.LENGTH_LONG).show();
                return;
            }

            File imagePath = new File(getCacheDir(), "images");
            File imageFile = new File(imagePath, "image.png");
            // The authority is the package name plus ".fileprovider". It must match a FileProvider
            // declared for this app whose paths cover cache/images, or getUriForFile throws
            // IllegalArgumentException.
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);

            if (contentUri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Grants the receiving app read access to the content URI for this share.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The MIME type is looked up from the provider, which for a .png file gives
                // image/png.
                shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                // The text holds the app name and a store link built from the package name.
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "Watching @ " + getString(R.string.app_name)
                        + " App. Download @ https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Choose an app"));
            }
            return;
        }
        Toast.makeText(this, "Sharing Failed!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown so no reload happens while the activity is in the background.
        reloadTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whatever page the WebView shows now, which can differ from url after in-page
        // navigation.
        String currentUrl = webView.getUrl();
        webView.loadUrl(currentUrl);

        // Cancelling first makes the restart count a full interval from now.
        reloadTimer.cancel();
        reloadTimer.start();
    }
}
