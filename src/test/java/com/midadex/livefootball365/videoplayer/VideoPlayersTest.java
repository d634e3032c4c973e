/*
 * Checks that each player type reached from a channel card turns its configured link into the URL
 * set on the VideoView. The channels cover IPTV link lists, Bdix pages with a script variable, P3G
 * and LL pages behind a load balancer, and OFriend pages with anchors. startServers serves every
 * page from one local server, publishes six channels through LocalServers.firebase, and opens the
 * list. Tests full-play or quick-play a card and use played to wait for the expected URL; error
 * callbacks are fired through the VideoView shadow to check link switching, refetching and the
 * final error state.
 */
package com.midadex.livefootball365.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.midadex.livefootball365.LocalServers;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.activity.ChannelScreen;
import com.midadex.livefootball365.activity.DashBoardActivityTest;
import com.midadex.livefootball365.activity.LiveChannelsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** P3 IPTV, P4 Bdix (activity and inline fragment), P5 P3G, P6 LLFriend, P7 OFriend players from a channel card. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayersTest {
    /**
     * One relative variant, chunks.m3u8, which resolves against /live/index.m3u8?t= to
     * /live/chunks.m3u8.
     */
    private static final String MASTER = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=1\nchunks.m3u8\n";
    private final List<Process> servers = new ArrayList<>();
    private HttpServer pages;
    private String base;
    private LiveChannelsActivity channels;

    @Before
    public void startServers() throws Exception {
        // Filled after the server is created; the server is given this same map object.
        Map<String, String> site = new HashMap<>();
        pages = LocalServers.http(0, site);
        base = "http://127.0.0.1:" + pages.getAddress().getPort();
        // Script naming the load balancer, shared by the P3G and LL pages.
        String lb = "<script>var loadbalancer = \"" + base + "/lb\";</script>";
        // The src variable ends in ?t=, and the player fetches that exact URL, since the served
        // key includes the ?t=.
        site.put("/bdix", "<html><head><script>var src = '" + base + "/live/index.m3u8?t=' ;</script></head><body>live</body></html>");
        site.put("/live/index.m3u8?t=", MASTER);
        site.put("/p3g", "<html><head><script>function setupVideo(){ var f = \"http://\"+h+\":8088/live/stream.m3u8\"; }</script>" + lb + "</head></html>");
        // Same as the P3G page but with single quotes and ll.m3u8.
        site.put("/ll", "<html><head><script>function setupVideo(){ var f = 'http://'+h+':8088/live/ll.m3u8' ; }</script>" + lb + "</head></html>");
        site.put("/lb", "key=127.0.0.1");
        // Of the anchors with class stream, first.m3u8 is index 0 and second.m3u8 index 1; the
        // link suffix ",a.stream,1" picks index 1, and the anchor of class other is not counted.
        site.put("/ofriend", "<html><body><a class=\"stream\" href=\"" + base + "/live/first.m3u8\">1</a>"
                + "<a class=\"other\" href=\"" + base + "/x.m3u8\">x</a><a class=\"stream\" href=\"" + base + "/live/second.m3u8\">2</a></body></html>");
        String header = "Referer;" + base + "/";
        LocalServers.firebase("{\"Channels\":{"
                + ChannelScreen.channel("a", "IPTV One", "iptv", "", base + "/a.m3u8;" + base + "/b.m3u8", "")
                + "," + ChannelScreen.channel("b", "Bdix One", "linkTypebDix", "", base + "/bdix", header)
                + "," + ChannelScreen.channel("c", "P3G One", "advWeb", "yes", base + "/p3g", header)
                + "," + ChannelScreen.channel("d", "LL One", "advWeb", "ll", base + "/ll", header)
                + "," + ChannelScreen.channel("e", "OFriend One", "advWeb", "other", base + "/ofriend,a.stream,1", header)
                + "," + ChannelScreen.channel("f", "Bdix Gone", "linkTypebDix", "", base + "/gone", header)
                + "}}", servers);
        // Opens the Channels category, expecting six cards.
        channels = ChannelScreen.open("Channels", 6);
    }

    @After
    public void stopServers() {
        servers.forEach(Process::destroy);
        // The page server is stopped after the firebase processes.
        pages.stop(0);
    }

    private static VideoView played(View root, String url) throws InterruptedException {
        VideoView video = root.findViewById(R.id.videoView);
        // The idleUntil result is ignored; the assertEquals below reports the actual URL if the
        // wait ran out.
        LocalServers.idleUntil(() -> url.equals(shadowOf(video).getVideoURIString()));
        assertEquals(url, shadowOf(video).getVideoURIString());
        return video;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void iptvPlaysTheFirstLinkThenTheNextOnError() throws Exception {
        Activity player = ChannelScreen.fullPlay(channels, "IPTV One");
        assertTrue(player instanceof IPTVVideoPlayerActivity);
        VideoView video = played(root(player), base + "/a.m3u8");
        RecyclerView links = player.findViewById(R.id.linksView);
        // Two links from the ";"-separated list, named by position, so the second reads "Link 2".
        assertEquals(2, links.getAdapter().getItemCount());
        assertEquals("Link 2", DashBoardActivityTest.textAt(links, 1, R.id.linkName));

        // An error switches to the second link at once, without idling, and the error message
        // stays hidden.
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertEquals(base + "/b.m3u8", shadowOf(video).getVideoURIString());
        assertEquals(View.GONE, player.findViewById(R.id.errorMessage).getVisibility());
    }

    @Test
    public void bdixPlaysThePlaylistOfThePageScriptFullScreenAndInline() throws Exception {
        Activity player = ChannelScreen.fullPlay(channels, "Bdix One");
        assertTrue(player instanceof BdixVideoPlayerActivity);
        played(root(player), base + "/live/chunks.m3u8");

        ChannelScreen.quickPlay(channels, "Bdix One");
        // Quick play plays inside the channel list's own player_fragment, using the same resolved
        // URL.
        played(channels.findViewById(R.id.player_fragment), base + "/live/chunks.m3u8");
    }

    @Test
    public void p3gPlaysTheLoadBalancerHostOnPort8088() throws Exception {
        Activity player = ChannelScreen.fullPlay(channels, "P3G One");
        assertTrue(player instanceof P3GVideoPlayerActivity);
        // The host comes from the load balancer's key and the port is fixed at 8088.
        played(root(player), "http://127.0.0.1:8088/live/stream.m3u8");
    }

    @Test
    public void llFriendPlaysTheSingleQuotedStreamOnTheLoadBalancerHost() throws Exception {
        Activity player = ChannelScreen.fullPlay(channels, "LL One");
        assertTrue(player instanceof LLFriendVideoPlayerActivity);
        played(root(player), "http://127.0.0.1:8088/live/ll.m3u8");
    }

    /** Lets the URL fetch that a player error started finish and hand its result on. */
    private static void refetched(VideoView video) throws InterruptedException {
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        // Fails the test unless the fetch started by the error has finished.
        assertTrue(LocalServers.finishAsyncTasks());
    }

    @Test
    public void oFriendPlaysTheSelectedLinkOfThePageAlsoAfterAnError() throws Exception {
        Activity player = ChannelScreen.fullPlay(channels, "OFriend One");
        assertTrue(player instanceof OFriendVideoPlayerActivity);
        VideoView video = played(root(player), base + "/live/second.m3u8");
        refetched(video);
        // After the refetch, the same selected link, index 1, is played again.
        assertEquals(base + "/live/second.m3u8", shadowOf(video).getVideoURIString());

        video = played(ChannelScreen.quickPlay(channels, "OFriend One"), base + "/live/second.m3u8");
        refetched(video);
        assertEquals(base + "/live/second.m3u8", shadowOf(video).getVideoURIString());
    }

    @Test
    @Config(qualifiers = "ldpi")
    public void inlinePlayersOpenOnALowDensityScreen() throws Exception {
        String header = "Referer;" + base + "/";
        LocalServers.firebase("{\"Low\":{"
                + ChannelScreen.channel("a", "Bdix Low", "linkTypebDix", "", base + "/bdix", header)
                + "," + ChannelScreen.channel("b", "LL Low", "advWeb", "ll", base + "/ll", header)
                + "," + ChannelScreen.channel("c", "WebTv Low", "linkTypeWevTV", "", base + "/bdix", header)
                + "," + ChannelScreen.channel("d", "Web Low", "advWeb", "", base + "/bdix", header) + "}}", servers);
        LiveChannelsActivity low = ChannelScreen.open("Low", 4);
        String[] titles = {"Bdix Low", "LL Low", "WebTv Low", "Web Low"};
        Class<?>[] players = {BdixVideoFragment.class, LLFriendVideoFragment.class, WebTvVideoFragment.class, AdvWebVideoPlayerFragment.class};
        for (int i = 0; i < titles.length; i++) {
            ChannelScreen.quickPlay(low, titles[i]);
            Fragment player = low.getSupportFragmentManager().findFragmentById(R.id.player_fragment);
            assertTrue(titles[i], players[i].isInstance(player) && player.getView() != null);
        }
    }

    @Test
    public void failingStreamShowsTheErrorImageAfterTheLastRetry() throws Exception {
        Activity player = ChannelScreen.fullPlay(channels, "Bdix Gone");
        // /gone is not served, so the player ends up setting an empty URL.
        VideoView video = played(root(player), "");
        View error = player.findViewById(R.id.errorMessage);
        // Errors are fired over and over inside the wait until the error view shows, so the number
        // of retries is not fixed here.
        assertTrue(LocalServers.idleUntil(() -> {
            shadowOf(video).getOnErrorListener().onError(null, 1, 0);
            return error.getVisibility() == View.VISIBLE;
        }));
        // Once the error shows, the play button and progress bar are both hidden.
        assertEquals(View.GONE, player.findViewById(R.id.play_button).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.progressBar).getVisibility());
    }
}
