/*
 * Checks that a channel whose player fails every retry is written to the OfflineChannels node
 * along with the country from the location lookup. Each test starts a local database holding two
 * channels plus optional OfflineChannels entries and opens the channels screen. It then plays a
 * card full screen and fires the video error listener until the error message shows. The node is
 * read back by a separate node process using the Firebase JavaScript client, so the check sees
 * what the server stored. A new title gets the next numeric key, while a title already listed
 * (matched here despite different case) gets the new country appended.
 */
package com.midadex.livefootball365.mailsender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.VideoView;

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

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * P15 offline-channel report: after a player's last retry fails, the country from ip-api.com (served on
 * 127.0.0.1:80) is recorded under OfflineChannels.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineReportTest {
    private final List<Process> servers = new ArrayList<>();
    private HttpServer ipApi;
    /**
     * The URL returned by LocalServers.firebase; serverValue turns it into a websocket URL.
     */
    private String firebase;
    private LiveChannelsActivity channels;

    @Before
    public void startIpApi() throws Exception {
        // The country in this reply is the value every report must carry.
        ipApi = LocalServers.http(80, Collections.singletonMap("/json", "{\"country\":\"Bangladesh\",\"status\":\"success\"}"));
    }

    /** Starts the database with two channels and the given OfflineChannels entries, and opens the channels screen. */
    private void openChannels(String offlineChannels) throws Exception {
        // The offline entries are spliced in right after the Channels node, so the argument must
        // be empty or start with a comma.
        firebase = LocalServers.firebase("{\"Channels\":{"
                + "\"a\":{\"published\":true,\"menuTitle\":\"Lost One\",\"linkType\":\"iptv\",\"streamLinkKey\":\"http://127.0.0.1:9/lost.m3u8\"},"
                + "\"b\":{\"published\":true,\"menuTitle\":\"Known One\",\"linkType\":\"advWeb\",\"linkTypeP3G\":\"yes\","
                + "\"streamLinkKey\":\"http://127.0.0.1:9/p3g\",\"httpHeaderKey\":\"\"}}" + offlineChannels + "}", servers);
        channels = ChannelScreen.open("Channels", 2);
    }

    @After
    public void stopServers() {
        servers.forEach(Process::destroy);
        ipApi.stop(0);
    }

    /** Reads a path from the Firebase stand-in server with a separate (node) client, as JSON. */
    private String serverValue(String path) {
        // The script prints the value as JSON and exits 0, or exits 2 after 5 seconds if no value
        // arrives, so a silent server cannot block the test for longer than that.
        ProcessBuilder node = new ProcessBuilder("node", "-e", "const f=require('firebase/app');require('firebase/database');"
                + "f.initializeApp({databaseURL:'ws://" + firebase.substring("http://".length()) + "'}).database().ref('" + path
                + "').once('value').then(s=>{console.log(JSON.stringify(s.val()));process.exit(0)});setTimeout(()=>process.exit(2),5000)")
                .redirectErrorStream(true);
        // NODE_PATH lets require find the firebase package in the project's node_modules.
        node.environment().put("NODE_PATH", new File("node_modules").getAbsolutePath());
        try {
            Process started = node.start();
            // Output and errors are read to the end before waiting; a path with no value prints
            // null.
            String out = new String(started.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            started.waitFor();
            return out;
        } catch (IOException | InterruptedException e) {
            // Any failure to run the process fails the test.
            throw new AssertionError(e);
        }
    }

    /** Plays the channel full screen and fails its stream until the player gives up. */
    private void failUntilErrorShows(String title) throws Exception {
        Activity player = ChannelScreen.fullPlay(channels, title);
        VideoView video = player.findViewById(R.id.videoView);
        View error = player.findViewById(R.id.errorMessage);
        // The player must have a URI before it is failed, or the errors would reach a player that
        // has not started.
        assertTrue(LocalServers.idleUntil(() -> shadowOf(video).getVideoURIString() != null));
        assertTrue(LocalServers.idleUntil(() -> {
            // Each poll fires one error; once the retries run out, the player shows errorMessage.
            shadowOf(video).getOnErrorListener().onError(null, 1, 0);
            return error.getVisibility() == View.VISIBLE;
        }));
    }

    @Test
    public void firstReportCreatesTheOfflineChannelsNode() throws Exception {
        openChannels("");
        failUntilErrorShows("Lost One");
        // Until the report arrives, the path reads back as the text null.
        assertTrue(LocalServers.idleUntil(() -> !"null".equals(serverValue("OfflineChannels/1"))));
        // On a fresh node, the first report gets key 1 with the title, link and country.
        assertEquals("{\"countryName\":\"Bangladesh\",\"menuTitle\":\"Lost One\",\"streamLinkKey\":\"http://127.0.0.1:9/lost.m3u8\"}",
                serverValue("OfflineChannels/1"));
    }

    @Test
    public void knownTitleGetsTheCountryAppended() throws Exception {
        openChannels(",\"OfflineChannels\":{\"1\":{\"menuTitle\":\"Old One\",\"streamLinkKey\":\"http://old\",\"countryName\":\"France\"},"
                + "\"2\":{\"menuTitle\":\"known one\",\"streamLinkKey\":\"http://127.0.0.1:9/p3g\",\"countryName\":\"Spain\"}}");
        failUntilErrorShows("Known One");
        assertTrue(LocalServers.idleUntil(() -> serverValue("OfflineChannels/2/countryName").contains("Bangladesh")));
        // The existing country is kept, and the new one is appended after a comma and a space.
        assertEquals("\"Spain, Bangladesh\"", serverValue("OfflineChannels/2/countryName"));
        // A title already listed adds no new entry.
        assertEquals("null", serverValue("OfflineChannels/3"));
    }
}
