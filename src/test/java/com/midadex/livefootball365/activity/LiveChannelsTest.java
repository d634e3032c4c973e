/*
 * Drives the live channels screen in Robolectric against a local database that
 * LocalServers.firebase starts from JSON. One test follows the home menu into the screen; the
 * others open it directly through ChannelScreen.open with a node path and the card count to wait
 * for. Every test gets the base data from startServer, one also starts a second server with its
 * own data, and each process recorded in servers is destroyed afterwards. The ad-gate tests write
 * the forced-ad flag and counters into shared preferences before opening the screen, so the values
 * are in place when quick play is tapped.
 */
package com.midadex.livefootball365.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.midadex.livefootball365.LocalServers;
import com.midadex.livefootball365.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** P1 live channels screen, P2 quick play inline behind the forced ad-click gate. */
@RunWith(RobolectricTestRunner.class)
public class LiveChannelsTest {
    /**
     * Four entries under the Channels node. Two are published iptv channels that become cards, one
     * is unpublished and must never show (the grid holds exactly 2), and one is a published notice
     * that goes to the notice list instead of the grid. Entry a carries two links split by a
     * semicolon, and only the first of them is expected in the inline player.
     */
    private static final String CHANNELS = "\"Channels\":{"
            + "\"a\":{\"published\":true,\"menuTitle\":\"Sports One\",\"eventKey\":\"Football\",\"linkType\":\"iptv\","
            + "\"streamLinkKey\":\"http://127.0.0.1:9/one.m3u8;http://127.0.0.1:9/two.m3u8\"},"
            + "\"b\":{\"published\":true,\"menuTitle\":\"Sports Two\",\"eventKey\":\"Cricket\",\"linkType\":\"iptv\","
            + "\"streamLinkKey\":\"http://127.0.0.1:9/three.m3u8\"},"
            + "\"c\":{\"published\":false,\"menuTitle\":\"Hidden\",\"linkType\":\"iptv\",\"streamLinkKey\":\"x\"},"
            + "\"d\":{\"published\":true,\"menuTitle\":\"Matches start at 8\",\"linkType\":\"notice\",\"streamLinkKey\":\"\"}}";
    /**
     * Processes started by LocalServers.firebase; the list is passed in so stopServers can destroy
     * all of them, including those of a second server started inside a test.
     */
    private final List<Process> servers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The home node has a single published entry of type linkTypeChannels whose streamLinkKey
        // names the Channels node, so tapping it opens the channels screen on that node.
        LocalServers.firebase("{\"MySecrets365\":{\"m\":{\"published\":true,\"menuTitle\":\"Live TV\",\"eventKey\":\"Now\","
                + "\"linkType\":\"linkTypeChannels\",\"streamLinkKey\":\"Channels\",\"httpHeaderKey\":\"\"}},"
                + CHANNELS + "}", servers);
    }

    @After
    public void stopServers() {
        servers.forEach(Process::destroy);
    }

    /**
     * Writes the forced-ad gate state: the flag on, forceAdAC as the clicks so far and forceAdFC
     * as the limit. commit is synchronous, so the values are stored before the screen is built.
     * For example, forceAd(0, 3) is under the limit and lets quick play run, while forceAd(3, 3)
     * has reached it and blocks playback.
     */
    private static void forceAd(int clicks, int limit) {
        RuntimeEnvironment.getApplication().getSharedPreferences("._ftball365_pref", 0).edit()
                .putBoolean("forceAd", true).putInt("forceAdAC", clicks).putInt("forceAdFC", limit).commit();
    }

    @Test
    public void homeEntryOpensChannelCardsAndNotices() throws Exception {
        Activity home = DashBoardActivityTest.launch();
        RecyclerView menu = home.findViewById(R.id.grid_view);
        // The single menu entry must be bound before its card is looked up and clicked.
        assertTrue(LocalServers.idleUntil(() -> menu.getAdapter().getItemCount() == 1));
        ChannelScreen.card(home, "Live TV").findViewById(R.id.itemClick).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The intent the home screen started is reused, so the channels screen gets the same
        // extras it would in the app.
        LiveChannelsActivity channels = Robolectric.buildActivity(LiveChannelsActivity.class, intent).setup().get();
        RecyclerView grid = channels.findViewById(R.id.grid_view);
        RecyclerView notices = channels.findViewById(R.id.noticeList);

        // Two cards, not four: the unpublished entry is dropped and the notice entry is routed to
        // noticeList.
        assertTrue(LocalServers.idleUntil(() -> grid.getAdapter().getItemCount() == 2));
        // The page title is the home entry's menuTitle, not a value from the Channels node.
        assertEquals("Live TV", ((TextView) channels.findViewById(R.id.pageTittle)).getText().toString());
        assertEquals("Sports One", DashBoardActivityTest.textAt(grid, 0, R.id.itemName));
        // item_info shows the channel's eventKey.
        assertEquals("Football", DashBoardActivityTest.textAt(grid, 0, R.id.item_info));
        assertEquals("Sports Two", DashBoardActivityTest.textAt(grid, 1, R.id.itemName));
        assertEquals("Matches start at 8", DashBoardActivityTest.textAt(notices, 0, R.id.noticeView));
        // no_data stays hidden because the node has entries.
        assertEquals(View.GONE, channels.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void untypedEntriesOpenTheirLinkAsAPageAndDemoEntriesOpenNothing() throws Exception {
        // A demo entry used in both nodes; with linkTypeDemoLink and an empty link, a tap only
        // shows a toast.
        String demo = "\"d\":{\"published\":true,\"menuTitle\":\"Soon\",\"linkType\":\"linkTypeDemoLink\",\"streamLinkKey\":\"\"}";
        // A second server with data for this test alone. The home node holds an entry with no
        // linkType plus the demo entry, and the Untyped node repeats that pattern for the channels
        // screen.
        LocalServers.firebase("{\"MySecrets365\":{\"n\":{\"published\":true,\"menuTitle\":\"Radio\",\"streamLinkKey\":\"http://127.0.0.1:9/radio\"}," + demo + "},"
                + "\"Untyped\":{\"u\":{\"published\":true,\"menuTitle\":\"Radio Two\",\"streamLinkKey\":\"http://127.0.0.1:9/two\"}," + demo + "}}", servers);
        Activity home = DashBoardActivityTest.launch();
        RecyclerView menu = home.findViewById(R.id.grid_view);
        // Two menu items, because both home entries are published.
        assertTrue(LocalServers.idleUntil(() -> menu.getAdapter().getItemCount() == 2));
        ChannelScreen.card(home, "Radio").findViewById(R.id.itemClick).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        // An entry without a linkType opens its streamLinkKey as an ACTION_VIEW page instead of a
        // player.
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://127.0.0.1:9/radio", page.getDataString());
        ChannelScreen.card(home, "Soon").findViewById(R.id.itemClick).performClick();
        assertEquals("Coming Soon...", ShadowToast.getTextOfLatestToast());
        // The demo tap starts nothing, so no started intent is queued.
        assertNull(shadowOf(home).getNextStartedActivity());

        // 2 is the number of cards to wait for under Untyped.
        LiveChannelsActivity channels = ChannelScreen.open("Untyped", 2);
        ChannelScreen.quickPlay(channels, "Radio Two");
        assertEquals("http://127.0.0.1:9/two", shadowOf(channels).getNextStartedActivity().getDataString());
        // Quick play on an untyped card also hands off to a page and leaves the inline player
        // hidden.
        assertEquals(View.GONE, channels.findViewById(R.id.player_fragment).getVisibility());
        // fullPlay on the demo card starts nothing either.
        ChannelScreen.card(channels, "Soon").findViewById(R.id.fullPlay).performClick();
        assertNull(shadowOf(channels).getNextStartedActivity());
    }

    @Test
    public void emptyPathShowsNoData() throws Exception {
        // A path with nothing under it, so 0 cards are expected.
        LiveChannelsActivity channels = ChannelScreen.open("Nothing", 0);
        assertTrue(LocalServers.idleUntil(() -> channels.findViewById(R.id.no_data).getVisibility() == View.VISIBLE));
        // The grid is hidden instead of being shown empty.
        assertEquals(View.GONE, channels.findViewById(R.id.grid_view).getVisibility());
    }

    @Test
    public void quickPlayPlaysInlineBeforeTheAdClickLimit() throws Exception {
        // 0 clicks against a limit of 3 is below the gate, so quick play plays inline.
        forceAd(0, 3);
        LiveChannelsActivity channels = ChannelScreen.open("Channels", 2);
        ChannelScreen.quickPlay(channels, "Sports One");

        assertEquals(View.VISIBLE, channels.findViewById(R.id.player_fragment).getVisibility());
        VideoView video = channels.findViewById(R.id.player_fragment).findViewById(R.id.videoView);
        // Only the first of entry a's two semicolon-separated links reaches the video view.
        assertEquals("http://127.0.0.1:9/one.m3u8", shadowOf(video).getVideoURIString());
        assertNull(shadowOf(channels).getNextStartedActivity());

        // A second quick play switches the inline player to the other channel's single link.
        ChannelScreen.quickPlay(channels, "Sports Two");
        video = channels.findViewById(R.id.player_fragment).findViewById(R.id.videoView);
        assertEquals("http://127.0.0.1:9/three.m3u8", shadowOf(video).getVideoURIString());
    }

    @Test
    public void quickPlayAtTheAdClickLimitShowsTheDialogAndPlaysNothing() throws Exception {
        // 3 clicks at a limit of 3 reaches the gate, so a dialog appears in place of playback.
        forceAd(3, 3);
        LiveChannelsActivity channels = ChannelScreen.open("Channels", 2);
        ChannelScreen.quickPlay(channels, "Sports One");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(channels.getString(R.string.force_ad_alert), ((TextView) dialog.findViewById(R.id.forceAdMessage)).getText().toString());
        assertEquals(View.GONE, channels.findViewById(R.id.player_fragment).getVisibility());
        // Pressing OK dismisses the dialog.
        dialog.findViewById(R.id.ok_button).performClick();
        assertTrue(!dialog.isShowing());
    }
}
