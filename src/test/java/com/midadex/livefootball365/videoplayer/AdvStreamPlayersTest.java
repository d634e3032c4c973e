/*
 * Checks that channel cards of the link types linkTypeWevTV, linkTypeAdvWcast and linkTypeAdvP3G
 * turn a page into the stream URL set on the VideoView, in both full play and quick play. start
 * serves pages from a local server on a free port plus a second one answering embed.php requests.
 * It then publishes five channels through LocalServers.firebase and opens the channel list; stop
 * shuts both servers and the processes firebase started.
 */
package com.midadex.livefootball365.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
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

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * P8 WebTv, P9 AdvWcast, P10 AdvP3G: a channel card's full play and quick play, the scraping of
 * local stand-in pages, and the URL handed to the VideoView. Binds port 80 (embed.php).
 */
@RunWith(RobolectricTestRunner.class)
public class AdvStreamPlayersTest {
    /**
     * Processes that LocalServers.firebase adds; stop destroys them.
     */
    private final List<Process> processes = new ArrayList<>();
    private final List<HttpServer> servers = new ArrayList<>();
    /**
     * Path plus query to body for the first server.
     */
    private final Map<String, String> pages = new ConcurrentHashMap<>();
    /**
     * Counts the fetches of /dead; each fetch names the next failing stream, and the last test
     * reads the total.
     */
    private final AtomicInteger deadHits = new AtomicInteger();
    private String base;
    private LiveChannelsActivity screen;

    @Before
    public void start() throws Exception {
        HttpServer site = LocalServers.http(0, pages);
        servers.add(site);
        base = "http://127.0.0.1:" + site.getAddress().getPort();
        // A master playlist whose one variant, chunks.m3u8, is relative. It resolves against the
        // playlist URL, so /live/index.m3u8 gives /live/chunks.m3u8 and /wtv/b/playlist.m3u8 gives
        // /wtv/b/chunks.m3u8.
        String playlist = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=1\nchunks.m3u8\n";
        // In this page the playlist is named in a source tag inside a video element.
        pages.put("/webtv", "<html><body><video><source src='" + base + "/live/index.m3u8' type='application/x-mpegURL'></video></body></html>");
        pages.put("/live/index.m3u8", playlist);
        // In this page the playlist is found through an iframe src instead.
        pages.put("/webtv-frame", "<html><body><iframe src=\"" + base + "/wtv/b/playlist.m3u8\"></iframe></body></html>");
        pages.put("/wtv/b/playlist.m3u8", playlist);
        // The embed request the player makes carries live=wc1&vw=620&vh=490, built from fid and
        // v_width in this script; the page itself has no vh.
        pages.put("/wcast", "<html><head><script>fid='wc1'; v_width=620;</script><script src=\"http://127.0.0.1/any.js\"></script></head></html>");
        pages.put("/p3g", "<html><head><script>fid='p3g1'; v_width=620;</script><script src=\"http://127.0.0.1/any.js\"></script></head></html>");
        // The load balancer answers key=<host>, and that host replaces h in the P3G stream URL.
        pages.put("/lb", "key=127.0.0.1");
        // each fetch of /dead names another stream, which then fails
        site.createContext("/dead", exchange -> {
            // incrementAndGet makes the first fetch name /gone/1.m3u8 and the tenth /gone/10.m3u8;
            // none of these paths is served.
            byte[] body = ("<video src='" + base + "/gone/" + deadHits.incrementAndGet() + ".m3u8'></video>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        Map<String, String> embeds = new ConcurrentHashMap<>();
        // The Wcast embed page holds the stream URL in a single-quoted script variable.
        embeds.put("/embed.php?player=mobile&live=wc1&vw=620&vh=490",
                "<html><body><script>var s = '" + base + "/wcast/live.m3u8' ;</script></body></html>");
        embeds.put("/embed.php?player=mobile&live=p3g1&vw=620&vh=490",
                "<html><body><script>function setupVideo(){ var f = \"http://\"+h+\":8088/live/stream.m3u8\"; }</script>"
                        + "<script>var loadbalancer = \"" + base + "/lb\";</script></body></html>");
        // This second server listens on port 80, the port the embed.php requests go to.
        servers.add(LocalServers.http(80, embeds));
        // The header is given as name;value, here a Referer pointing at the first server.
        String header = "Referer;" + base + "/";
        LocalServers.firebase("{\"Channels\":{"
                + ChannelScreen.channel("a", "WebTv One", "linkTypeWevTV", "", base + "/webtv", header)
                + "," + ChannelScreen.channel("b", "Wcast Two", "linkTypeAdvWcast", "", base + "/wcast", header)
                + "," + ChannelScreen.channel("c", "P3G Three", "linkTypeAdvP3G", "", base + "/p3g", header)
                + "," + ChannelScreen.channel("d", "Dead Four", "linkTypeWevTV", "", base + "/dead", header)
                + "," + ChannelScreen.channel("e", "WebTv Frame", "linkTypeWevTV", "", base + "/webtv-frame", header) + "}}", processes);
        // Opens the Channels category, expecting five cards.
        screen = ChannelScreen.open("Channels", 5);
    }

    @After
    public void stop() {
        servers.forEach(s -> s.stop(0));
        processes.forEach(Process::destroy);
    }

    private static String played(Activity player) throws InterruptedException {
        return ChannelScreen.playedUrl(player.getWindow().getDecorView());
    }

    @Test
    public void webTvPlaysTheVariantOfTheScrapedPlaylist() throws Exception {
        // fullPlay returns the player activity, while quickPlay returns a view that goes straight
        // to playedUrl.
        assertEquals(base + "/live/chunks.m3u8", played(ChannelScreen.fullPlay(screen, "WebTv One")));
        assertEquals(base + "/wtv/b/chunks.m3u8", ChannelScreen.playedUrl(ChannelScreen.quickPlay(screen, "WebTv Frame")));
    }

    @Test
    public void advWcastPlaysTheStreamOfTheEmbedPage() throws Exception {
        assertEquals(base + "/wcast/live.m3u8", played(ChannelScreen.fullPlay(screen, "Wcast Two")));
        assertEquals(base + "/wcast/live.m3u8", ChannelScreen.playedUrl(ChannelScreen.quickPlay(screen, "Wcast Two")));
    }

    @Test
    public void advP3gPlaysTheLoadBalancedStreamOfTheEmbedPage() throws Exception {
        assertEquals("http://127.0.0.1:8088/live/stream.m3u8", played(ChannelScreen.fullPlay(screen, "P3G Three")));
        assertEquals("http://127.0.0.1:8088/live/stream.m3u8", ChannelScreen.playedUrl(ChannelScreen.quickPlay(screen, "P3G Three")));
    }

    @Test
    public void failingStreamIsRefetchedTenTimesThenShownAsError() throws Exception {
        Activity player = ChannelScreen.fullPlay(screen, "Dead Four");
        VideoView video = player.findViewById(R.id.videoView);
        // For attempts 1 to 9: wait until the VideoView holds the URL with that number, then fire
        // an error, which makes the player fetch /dead again and get the next number.
        for (int attempt = 1; attempt < 10; attempt++) {
            final String attemptUrl = "/gone/" + attempt + ".m3u8";
            assertTrue(LocalServers.idleUntil(() -> String.valueOf(shadowOf(video).getVideoURIString()).contains(attemptUrl)));
            shadowOf(video).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
        // After the tenth URL, one more error ends the retries; the error message shows, progress
        // hides, and /dead was fetched exactly ten times.
        assertTrue(LocalServers.idleUntil(() -> String.valueOf(shadowOf(video).getVideoURIString()).contains("/gone/10.m3u8")));
        shadowOf(video).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, player.findViewById(R.id.errorMessage).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.progressBar).getVisibility());
        assertEquals(10, deadHits.get());
    }
}
