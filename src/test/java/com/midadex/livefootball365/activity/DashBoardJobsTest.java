/*
 * Drives the home screen, DashBoardActivity, through Robolectric against a local server process
 * from LocalServers.firebase that serves a two-entry menu and, optionally, a NewFeatures365 node.
 * The home helper builds the launch Intent and can merge notification extras into it. It sets up
 * the activity and waits until the grid shows both menu entries, so each test starts from a loaded
 * screen. The tests then check what the screen does by itself: analytics events and Intents from
 * grid taps, preferences and ad ids written from the feature node, update and rate dialogs, drawer
 * navigation and its unread badge, messages saved from notification extras, and topic
 * subscriptions. Each test's server processes are destroyed when it ends, and setup closes
 * database connections and clears logged events.
 */
package com.midadex.livefootball365.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.midadex.livefootball365.LocalServers;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.database.AdIdEntry;
import com.midadex.livefootball365.database.DatabaseManager;
import com.midadex.livefootball365.database.FanAdIdEntry;
import com.midadex.livefootball365.database.Message;
import com.midadex.livefootball365.notifications.MessageHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** H2-H9: the jobs that start on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class DashBoardJobsTest {
    /**
     * A JSON fragment rather than a full object, since home wraps it in braces. Its two published
     * entries, a and b, give the grid its two items. The first has linkType cricInfo and header
     * key h1; the second has linkTypeChannels and an empty header key.
     */
    private static final String MENU = "\"MySecrets365\":{"
            + "\"a\":{\"published\":true,\"menuTitle\":\"Cricket\",\"linkType\":\"cricInfo\",\"streamLinkKey\":\"x\",\"httpHeaderKey\":\"h1\"},"
            + "\"b\":{\"published\":true,\"menuTitle\":\"Live TV\",\"linkType\":\"linkTypeChannels\",\"streamLinkKey\":\"Channels\",\"httpHeaderKey\":\"\"}}";
    /**
     * The page that the update prompt, the rate prompt and the rate drawer item are each expected
     * to open as the data string of an ACTION_VIEW Intent.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.midadex.livefootball365";

    /**
     * Processes started by LocalServers.firebase. The list is passed to it so stopServers can
     * destroy them, and tests that launch home twice destroy the first ones before the second
     * launch.
     */
    private final List<Process> servers = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The preference file the assertions read to see what the activity stored. It must be the file
     * the activity writes to, or every prefs check would only see defaults.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("._ftball365_pref", Context.MODE_PRIVATE);

    /**
     * Runs before each test. A failure while closing the database singleton's connections is
     * ignored, so setup always goes on to clear the events.
     */
    @Before
    public void freshState() {
        try {
            DatabaseManager.getInstance(context).closeAll();
        } catch (RuntimeException ignored) {
            // a connection of an earlier test
        }
        // Clearing the logged events makes get(0) and get(1) in the first test refer only to that
        // test's two taps.
        FirebaseAnalytics.getInstance(context).getLoggedEvents().clear();
    }

    @After
    public void stopServers() {
        servers.forEach(Process::destroy);
    }

    /** The home screen against a server holding the menu and the given NewFeatures365 node. */
    private DashBoardActivity home(String features, Intent extras) throws Exception {
        // With features null the body is just the menu; otherwise NewFeatures365 is appended as a
        // sibling key, giving {MENU,"NewFeatures365":{...}}.
        LocalServers.firebase("{" + MENU + (features == null ? "" : ",\"NewFeatures365\":" + features) + "}", servers);
        // The package's launch Intent, the one a normal app start uses, so the activity sees the
        // main launcher action and category.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (extras != null) {
            // Extras such as the notification keys are merged in before setup, so the activity
            // finds them in its starting Intent.
            intent.putExtras(extras);
        }
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.grid_view);
        // The menu loads asynchronously, so the helper waits until the adapter reports both MENU
        // entries. A failure here means the menu never arrived, or arrived with another count.
        assertTrue(LocalServers.idleUntil(() -> grid.getAdapter().getItemCount() == 2));
        return activity;
    }

    /**
     * Every shown dialog except progress dialogs, which leaves the alert dialogs the tests treat
     * as update prompts.
     */
    private static List<Dialog> updateDialogs() {
        // The shown-dialog list is copied so that removeIf does not change the list Robolectric
        // keeps.
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        dialogs.removeIf(dialog -> dialog instanceof ProgressDialog);
        return dialogs;
    }

    private static void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        // The button handler's follow-up work, such as starting an activity, may be posted to the
        // main looper. Idling the looper runs it before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void openHomeEntryLogsEventAndStartsItsScreen() throws Exception {
        DashBoardActivity activity = home(null, null);
        RecyclerView grid = activity.findViewById(R.id.grid_view);
        DashBoardActivityTest.textAt(grid, 0, R.id.itemName);

        // Tapping entry a (linkType cricInfo) is expected to start LiveCricketMatchActivity with
        // streamLinkKey, httpHeaderKey and menuTitle copied from MENU.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemClick).performClick();
        Intent cricket = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveCricketMatchActivity.class.getName(), cricket.getComponent().getClassName());
        assertEquals("x", cricket.getStringExtra("streamLinkKey"));
        assertEquals("h1", cricket.getStringExtra("httpHeaderKey"));
        assertEquals("Cricket", cricket.getStringExtra("menuTitle"));

        // Entry b (linkTypeChannels) goes to LiveChannelsActivity. getNextStartedActivity removes
        // the Intent it returns, so each tap is checked right after it happens.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemClick).performClick();
        Intent channels = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveChannelsActivity.class.getName(), channels.getComponent().getClassName());
        assertEquals("Channels", channels.getStringExtra("streamLinkKey"));
        assertEquals("Live TV", channels.getStringExtra("menuTitle"));

        // Each tap logs one event named after its menu title, in tap order. The space in Live TV
        // becomes Live_TV, and the channels event carries content_type video_streaming.
        assertEquals("Cricket", FirebaseAnalytics.getInstance(context).getLoggedEvents().get(0).first);
        assertEquals("Live_TV", FirebaseAnalytics.getInstance(context).getLoggedEvents().get(1).first);
        assertEquals("video_streaming", FirebaseAnalytics.getInstance(context).getLoggedEvents().get(1).second.getString("content_type"));
    }

    @Test
    public void remoteConfigStoresPrefsAndAdIds() throws Exception {
        // f1 is published, named FullScoreCard, at version 1, and carries all the ad and support
        // settings. f2 is unpublished, named Highlights, at version 7.
        home("{\"f1\":{\"published\":true,\"featureName\":\"FullScoreCard\",\"version\":1,\"adProvider\":\"fan\","
                + "\"forceAd\":true,\"forceAdFC\":3,\"forceAdMessage\":\"Tap an ad\",\"supportEmail\":\"u@x.org;pw;r@x.org\","
                + "\"adMobBanner\":\"app1;unitA;unitB\",\"fanBanner\":\"pid1;pid2\"},"
                + "\"f2\":{\"published\":false,\"featureName\":\"Highlights\",\"version\":7}}", null);

        // Each feature's published flag is stored under its featureName: FullScoreCard true,
        // Highlights false. The defaults are the opposite of the expected values, so a missing key
        // fails the check.
        assertTrue(prefs.getBoolean("FullScoreCard", false));
        assertFalse(prefs.getBoolean("Highlights", true));
        // The bare published key ends up false, matching f2 rather than f1.
        assertFalse(prefs.getBoolean("published", true));
        assertEquals("fan", prefs.getString("adProvider", ""));
        assertTrue(prefs.getBoolean("forceAd", false));
        assertEquals(3, prefs.getInt("forceAdFC", 0));
        assertEquals("Tap an ad", prefs.getString("forceAdMessage", ""));
        // supportEmail is kept as the whole semicolon-separated string, not split.
        assertEquals("u@x.org;pw;r@x.org", prefs.getString("supportEmail", ""));
        // adMobBanner app1;unitA;unitB becomes two AdIdEntry rows: the first has appId app1 and
        // the second has unitId unitB. fanBanner pid1;pid2 becomes FanAdIdEntry rows, with pid2
        // second.
        List<?> banners = DatabaseManager.getInstance(context).getAdMobBannerIds();
        assertEquals(2, banners.size());
        assertEquals("app1", ((AdIdEntry) banners.get(0)).appId);
        assertEquals("unitB", ((AdIdEntry) banners.get(1)).unitId);
        assertEquals("pid2", ((FanAdIdEntry) DatabaseManager.getInstance(context).getFanBannerIds().get(1)).placementId);
        // only f2's version (7) is newer than the installed versionCode 1
        assertEquals(1, updateDialogs().size());
    }

    @Test
    public void updatePromptNotNowClosesOkOpensStorePage() throws Exception {
        // Versions 5 and 6 are both above the installed version, so one update dialog is expected
        // for each feature.
        DashBoardActivity activity = home("{\"f1\":{\"published\":true,\"featureName\":\"A\",\"version\":5},"
                + "\"f2\":{\"published\":true,\"featureName\":\"B\",\"version\":6}}", null);
        List<Dialog> dialogs = updateDialogs();
        assertEquals(2, dialogs.size());

        // The neutral button only dismisses its own dialog and starts no activity.
        click(dialogs.get(0), AlertDialog.BUTTON_NEUTRAL);
        assertFalse(dialogs.get(0).isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The negative button on the other dialog opens the store page.
        click(dialogs.get(1), AlertDialog.BUTTON_NEGATIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
    }

    /** Back at the second launch shows the rate prompt. */
    private DashBoardActivity backAtSecondLaunch(int button) throws Exception {
        // This helper runs three times in one test, so the previous launch's server is destroyed
        // before home starts a new one.
        servers.forEach(Process::destroy);
        // A stored open count of 1 makes this launch the second open, when back shows the rate
        // dialog instead of simply leaving.
        prefs.edit().putInt("total_open_count", 1).commit();
        DashBoardActivity activity = home(null, null);
        // Back opens the rate dialog. Whichever button is then clicked, the activity is expected
        // to finish.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog, button);
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void ratePromptAtSecondLaunch() throws Exception {
        // Each call first rewrites the count to 1, so every branch starts from the same state.
        // Neutral leaves the count at 0; positive leaves it at 2 and starts nothing; negative
        // opens the store page.
        backAtSecondLaunch(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(0, prefs.getInt("total_open_count", -1));

        DashBoardActivity skipped = backAtSecondLaunch(AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, prefs.getInt("total_open_count", -1));
        assertNull(shadowOf(skipped).getNextStartedActivity());

        DashBoardActivity rated = backAtSecondLaunch(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(STORE, shadowOf(rated).getNextStartedActivity().getDataString());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndClose() throws Exception {
        DashBoardActivity activity = home(null, null);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // items and targets are parallel arrays. The first four items start activities by class
        // and the last two open web pages, so each target is either a class name or a data string.
        int[] items = {R.id.nav_notifications, R.id.nav_settings, R.id.nav_support, R.id.nav_about, R.id.nav_more_apps, R.id.nav_rate};
        String[] targets = {MessageHistoryActivity.class.getName(), SettingsActivity.class.getName(),
                SupportActivity.class.getName(), AboutActivity.class.getName(),
                "https://play.google.com/store/apps/developer?id=Sample+Studio", STORE};
        for (int i = 0; i < items.length; i++) {
            // The drawer is opened without animation, so each item is acted on while the drawer is
            // fully open.
            drawer.openDrawer(GravityCompat.START, false);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            // performIdentifierAction runs the same selection handling as tapping the item.
            nav.getMenu().performIdentifierAction(items[i], 0);
            // the drawer slides closed as the screen is drawn
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // After a second of looper time, computeScroll and a further idle let the drawer
            // finish closing before isDrawerOpen is checked.
            drawer.computeScroll();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Intents with a component are compared by class name; the two web-page Intents are
            // compared by their data string.
            assertEquals(targets[i], started.getComponent() != null ? started.getComponent().getClassName() : started.getDataString());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void drawerBadgeShowsUnreadCount() throws Exception {
        // Two unread messages are saved before the screen starts, so the badge is expected to read
        // 2.
        for (String name : new String[]{"Goals", "News"}) {
            Message message = new Message();
            message.name = name;
            message.messageContent = "text of " + name;
            message.multimediaContent = "";
            message.contactUrl = "";
            DatabaseManager.getInstance(context).saveMessage(message);
        }
        DashBoardActivity activity = home(null, null);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // The badge is the action view attached to the notifications menu item.
        TextView badge = (TextView) MenuItemCompat.getActionView(nav.getMenu().findItem(R.id.nav_notifications));

        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());

        drawer.closeDrawer(GravityCompat.START, false);
        DatabaseManager.getInstance(context).markAsRead("Goals");
        DatabaseManager.getInstance(context).markAsRead("News");
        // Reopening after both messages are marked read is expected to hide the badge. So the
        // count is refreshed when the drawer opens, not only at launch.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    /**
     * Builds the extras a tapped notification carries. A null body leaves notification_body out,
     * and the last notification test relies on that.
     */
    private static Intent notification(String title, String body) {
        Intent extras = new Intent();
        extras.putExtra("notification_title", title);
        if (body != null) {
            extras.putExtra("notification_body", body);
        }
        extras.putExtra("multimedia_content", "image;x;http://127.0.0.1/p.png");
        extras.putExtra("contact_url", "http://127.0.0.1/c.png");
        return extras;
    }

    @Test
    public void notificationExtrasAreStoredInMessageHistory() throws Exception {
        // The message is stored under its title. Body, multimedia and contact values go into their
        // columns, and readstatus is 0.
        home(null, notification("Goal!", "Team A scores"));
        Cursor row = DatabaseManager.getInstance(context).getMessagesByName("Goal!");
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals("Team A scores", row.getString(row.getColumnIndex("messagecontent")));
        assertEquals("image;x;http://127.0.0.1/p.png", row.getString(row.getColumnIndex("multimediacontent")));
        assertEquals("http://127.0.0.1/c.png", row.getString(row.getColumnIndex("contacturl")));
        assertEquals(0, row.getInt(row.getColumnIndex("readstatus")));
        row.close();
    }

    @Test
    public void notificationWithoutBodyStoresNothing() throws Exception {
        home(null, notification("Goal!", null));
        // With no body, no row is written under the title.
        assertEquals(0, DatabaseManager.getInstance(context).getMessagesByName("Goal!").getCount());
    }

    @Test
    public void topicsSubscribedOncePerInstall() throws Exception {
        // Clearing every topic first means the list checked after launch holds only what the
        // activity subscribed.
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        for (String topic : messaging.getSubscribedTopics()) {
            messaging.unsubscribeFromTopic(topic);
        }
        home(null, null);
        // Subscription runs in the background, and ft_subs_highlights turning true marks it as
        // done. The four topics are then expected in exactly this order.
        assertTrue(LocalServers.idleUntil(() -> prefs.getBoolean("ft_subs_highlights", false)));
        assertEquals("[notif_topic_highlights, notif_topic_channel, notif_topic_news, notif_topic_important]",
                messaging.getSubscribedTopics().toString());

        // the user leaves one topic; a later start does not subscribe again
        messaging.unsubscribeFromTopic("notif_topic_news");
        servers.forEach(Process::destroy);
        home(null, null);
        // finishAsyncTasks must report that pending background work has completed; otherwise a
        // late subscribe could still add notif_topic_news after the check.
        assertTrue(LocalServers.finishAsyncTasks());
        assertFalse(messaging.getSubscribedTopics().contains("notif_topic_news"));
    }
}
