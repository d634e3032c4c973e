/*
 * Starts the web and score screens with the extras the home menu would put in the intent, then
 * drives their WebView through Robolectric's shadow: loading, back navigation and load errors. A
 * further test shares a screenshot of the score list. No test depends on the page's content; the
 * WebViewClient callbacks are invoked by hand. The share test starts its own HTTP server on a free
 * port with one score event and stops it in finally even when an assertion fails.
 */
package com.midadex.livefootball365.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.midadex.livefootball365.LocalServers;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.scores.LiveEspnFootballScore;
import com.midadex.livefootball365.util.AppConstants;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * Serves both as the URL the screen loads and as the main-frame request that later fails.
     */
    private static final String PAGE = "http://127.0.0.1:9/news.html";

    /** The Intent the home menu builds for an entry that opens this screen with PAGE. */
    private static <T extends Activity> T start(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra(AppConstants.streamLinkKey, PAGE);
        intent.putExtra(AppConstants.httpHeaderKey, "");
        intent.putExtra(AppConstants.menuTitleKey, "News");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A failed load, of the page itself or of one of its images. */
    private static WebResourceRequest failed(String url, boolean mainFrame) {
        // Anonymous request whose isForMainFrame flag decides whether a failure replaces the page
        // or is ignored.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void simpleWebPageLoadsAndBackStepsThroughHistory() {
        SimpleWebActivity activity = start(SimpleWebActivity.class);
        WebView webView = activity.findViewById(R.id.webView);

        assertEquals("News", ((TextView) activity.findViewById(R.id.pageTittle)).getText().toString());
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        // onPageFinished is called by hand because nothing really loads under Robolectric; it must
        // hide the progress dialog.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
        assertFalse(activity.progressDialog.isShowing());

        // With history available, back steps back inside the WebView and the activity stays open.
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // Without history, back falls through and finishes the activity.
        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedPageShowsErrorAssetAndAFailedImageKeepsThePage() {
        // Both web screens follow the same error rule, so the loop runs every check on each
        // screen.
        for (Class<? extends Activity> screen : Arrays.asList(SimpleWebActivity.class, LiveMatchesWeb.class)) {
            WebView webView = start(screen).findViewById(R.id.webView);
            WebViewClient client = shadowOf(webView).getWebViewClient();
            // A failed sub-resource such as an image leaves the last loaded URL at the page.
            client.onReceivedError(webView, failed("http://127.0.0.1:9/logo.png", false), null);
            // The screen's class name is the assertion message, so a failure shows which screen
            // broke.
            assertEquals(screen.getName(), PAGE, shadowOf(webView).getLastLoadedUrl());
            // A failed main-frame request replaces the page with the bundled error asset.
            client.onReceivedError(webView, failed(PAGE, true), null);
            assertEquals("file:///android_asset/for_error.html", shadowOf(webView).getLastLoadedUrl());
        }
    }

    @Test
    public void shareOfScoreScreenSendsScreenshotThroughFileProvider() throws Exception {
        // Port 0 lets the system pick a free port, which the URL below reads back. The JSON holds
        // one in-progress event between two teams, enough for a single row.
        HttpServer server = LocalServers.http(0, Collections.singletonMap("/scores", "{\"scores\":[{\"leagues\":[{\"name\":\"Liga\"}],"
                + "\"events\":[{\"competitions\":[{\"date\":\"2019-05-01T18:30Z\",\"competitors\":["
                + "{\"id\":\"1\",\"score\":\"1\",\"team\":{\"displayName\":\"Real\",\"logo\":\"\"}},"
                + "{\"id\":\"2\",\"score\":\"0\",\"team\":{\"displayName\":\"Barca\",\"logo\":\"\"}}]}],"
                + "\"status\":{\"displayClock\":\"50'\",\"type\":{\"state\":\"in\",\"description\":\"Live\"}}}]}]}"));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveEspnFootballScore.class);
            intent.putExtra(AppConstants.streamLinkKey, "http://127.0.0.1:" + server.getAddress().getPort() + "/scores");
            intent.putExtra(AppConstants.httpHeaderKey, "");
            intent.putExtra(AppConstants.menuTitleKey, "Scores");
            LiveEspnFootballScore activity = Robolectric.buildActivity(LiveEspnFootballScore.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.matchList);
            // Share is pressed only after the single row is bound.
            assertTrue(LocalServers.idleUntil(() -> list.getAdapter().getItemCount() == 1));

            activity.findViewById(R.id.share).performClick();

            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the actual ACTION_SEND intent as its EXTRA_INTENT.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The screenshot is sent as a content URI from the app's FileProvider authority, not
            // as a file path.
            assertEquals("content", stream.getScheme());
            assertEquals("com.midadex.livefootball365.fileprovider", stream.getAuthority());
            // The share text ends with a details query that carries the app's package name.
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.midadex.livefootball365"));
            // The image is written under images in the cache directory before sharing, and it must
            // not be empty.
            assertTrue(new File(activity.getCacheDir(), "images/image.png").length() > 0);
        } finally {
            server.stop(0);
        }
    }
}
