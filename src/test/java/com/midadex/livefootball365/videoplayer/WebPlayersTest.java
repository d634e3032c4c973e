/*
 * Checks that opening a channel card, by full play or by quick play, loads the expected URL and
 * extra HTTP headers into the player's WebView for the youtube, web and advWeb channel types, and
 * that a page error on an advWeb channel reports that channel as offline. Before each test,
 * start() brings up a local HTTP server and a local database seeded with four channels, then opens
 * the channel list; stop() shuts both down afterwards. Each test reads the WebView's Robolectric
 * shadow to see what was loaded.
 */
package com.midadex.livefootball365.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.midadex.livefootball365.LocalServers;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.activity.ChannelScreen;
import com.midadex.livefootball365.activity.LiveChannelsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * P11 YouTube, P12 Web, P13 AdvWeb: a channel card's full play and quick play, and the URL and
 * headers loaded in the WebView. Binds port 80 (ip-api of the offline report).
 */
@RunWith(RobolectricTestRunner.class)
public class WebPlayersTest {
    private static final String HEADER = "Referer;http://127.0.0.1:9/!X-Token;abc";
    /**
     * Processes started by LocalServers.firebase, destroyed in stop() so the next test can start
     * its own.
     */
    private final List<Process> processes = new ArrayList<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private LiveChannelsActivity screen;

    @Before
    public void start() throws Exception {
        // The "country" of this /json answer is what the offline test expects in the reported
        // entry ("Testland").
        servers.add(LocalServers.http(80, Collections.singletonMap("/json", "{\"status\":\"success\",\"country\":\"Testland\"}")));
        // OfflineChannels already holds one entry, so the offline test can only look for its own
        // entry being present. Channel c holds two links separated by ";"; the advWeb test expects
        // only the first one, with its shw and swd values replaced.
        LocalServers.firebase("{\"OfflineChannels\":{\"1\":{\"menuTitle\":\"Old\",\"streamLinkKey\":\"http://127.0.0.1:9/old\",\"countryName\":\"Elsewhere\"}},"
                + "\"Channels\":{"
                + ChannelScreen.channel("a", "Tube One", "youtube", "", "vid123", "")
                + "," + ChannelScreen.channel("b", "Web Two", "web", "", "http://127.0.0.1:9/web", HEADER)
                + "," + ChannelScreen.channel("c", "Adv Three", "advWeb", "", "http://127.0.0.1:9/adv?w=shw&h=swd;http://127.0.0.1:9/second", HEADER)
                + "," + ChannelScreen.channel("d", "Adv Down", "advWeb", "", "http://127.0.0.1:9/down", HEADER) + "}}", processes);
        screen = ChannelScreen.open("Channels", 4);
    }

    @After
    public void stop() {
        servers.forEach(s -> s.stop(0));
        processes.forEach(Process::destroy);
    }

    /**
     * quickPlay yields the card's inline view and fullPlay the player Activity, so there are two
     * overloads; both find the same R.id.webView.
     */
    private static WebView webView(View root) {
        return root.findViewById(R.id.webView);
    }

    private static WebView webView(Activity player) {
        return player.findViewById(R.id.webView);
    }

    @Test
    public void youtubeLoadsTheEmbedPageOfTheVideoId() throws Exception {
        // The video id "vid123" of channel a becomes an embed URL, the same for both ways of
        // playing.
        assertEquals("https://www.youtube.com/embed/vid123", shadowOf(webView(ChannelScreen.fullPlay(screen, "Tube One"))).getLastLoadedUrl());
        assertEquals("https://www.youtube.com/embed/vid123", shadowOf(webView(ChannelScreen.quickPlay(screen, "Tube One"))).getLastLoadedUrl());
    }

    @Test
    public void webLoadsTheLinkWithTheHeaderPairs() throws Exception {
        WebView web = webView(ChannelScreen.fullPlay(screen, "Web Two"));
        assertEquals("http://127.0.0.1:9/web", shadowOf(web).getLastLoadedUrl());
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", "http://127.0.0.1:9/");
        headers.put("X-Token", "abc");
        assertEquals(headers, shadowOf(web).getLastAdditionalHttpHeaders());
    }

    @Test
    public void advWebLoadsTheFirstSizedLinkWithTheHeaderPairs() throws Exception {
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // Pixels are turned into dp by dividing by densityDpi/160, and 30 is taken off the height.
        // For example, 1080x1920 px at 480 dpi gives w=360&h=610.
        String sized = "http://127.0.0.1:9/adv?w=" + (int) (metrics.widthPixels / (metrics.densityDpi / 160f))
                + "&h=" + ((int) (metrics.heightPixels / (metrics.densityDpi / 160f)) - 30);
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", "http://127.0.0.1:9/");
        headers.put("X-Token", "abc");

        WebView full = webView(ChannelScreen.fullPlay(screen, "Adv Three"));
        assertEquals(sized, shadowOf(full).getLastLoadedUrl());
        assertEquals(headers, shadowOf(full).getLastAdditionalHttpHeaders());
        WebView inline = webView(ChannelScreen.quickPlay(screen, "Adv Three"));
        assertEquals(sized, shadowOf(inline).getLastLoadedUrl());
        assertEquals(headers, shadowOf(inline).getLastAdditionalHttpHeaders());
    }

    @Test
    public void advWebPageErrorHidesThePageAndReportsTheChannelOffline() throws Exception {
        Activity player = ChannelScreen.fullPlay(screen, "Adv Down");
        WebView web = webView(player);
        // Calls the client's error callback directly, using the four-argument overload with error
        // code -2 and the failing URL.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_CONNECTION_REFUSED", "http://127.0.0.1:9/down");

        // The page must be hidden, not removed: INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, web.getVisibility());
        // getLatestDialog must return a dialog created during play, or this line throws; the error
        // must leave that dialog closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        List<String> reported = new ArrayList<>();
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Cleared on every change, so the list always mirrors the current OfflineChannels
                // node as "title link country" strings.
                reported.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    reported.add(child.child("menuTitle").getValue() + " " + child.child("streamLinkKey").getValue() + " " + child.child("countryName").getValue());
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        // Subscribes only after the error; the first callback still delivers the whole node,
        // including any entry the report has already written.
        FirebaseDatabase.getInstance().getReference("OfflineChannels").addValueEventListener(listener);
        // The expected entry combines the channel's title, its link and the country from the /json
        // answer.
        assertTrue(LocalServers.idleUntil(() -> reported.contains("Adv Down http://127.0.0.1:9/down Testland")));
    }
}
