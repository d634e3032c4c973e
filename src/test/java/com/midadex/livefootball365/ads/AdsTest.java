/*
 * Checks banner and interstitial ads built from the ad ids in the remote config. Each test walks
 * from the home screen to the channels screen against a local database, then reads private fields
 * of the ad objects by reflection. channels(true) adds a NewFeatures365 node whose values end up
 * in shared preferences, while channels(false) leaves it out and no banner appears. Before each
 * listener call the forced-ad counter forceAdAC is set to 2 by hand, so a reset to 0 shows that
 * the ad open or click was counted. Switching adProvider to fan in preferences makes later screens
 * build Facebook ad views instead of AdMob ones.
 */
package com.midadex.livefootball365.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.midadex.livefootball365.LocalServers;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.activity.DashBoardActivity;
import com.midadex.livefootball365.activity.LiveChannelsActivity;
import com.midadex.livefootball365.activity.SettingsActivity;
import com.midadex.livefootball365.database.DatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * H15 banners and H16 interstitials, with the ad ids that the remote config (H3) stores. No ad
 * loads or is clicked except by the test's own call of a listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * A home node with one entry that opens Channels, and two published channel cards of different
     * link types. The first card's streamLinkKey, s, is what openChannelAndReturn expects in the
     * started intent.
     */
    private static final String DATA = "{\"MySecrets365\":{\"a\":{\"published\":true,\"menuTitle\":\"Live TV\","
            + "\"linkType\":\"linkTypeChannels\",\"streamLinkKey\":\"Channels\",\"httpHeaderKey\":\"\"}},"
            + "\"Channels\":{\"c1\":{\"published\":true,\"menuTitle\":\"Sky\",\"linkType\":\"cricInfo\",\"streamLinkKey\":\"s\",\"httpHeaderKey\":\"\"},"
            + "\"c2\":{\"published\":true,\"menuTitle\":\"Ten\",\"linkType\":\"linkTypeFixture\",\"streamLinkKey\":\"t\",\"httpHeaderKey\":\"\"}}";
    /**
     * An ads feature node appended inside the root object, with forceAd on and a limit of 2. Each
     * id field is a semicolon list. For AdMob, the tests accept only the parts after the first;
     * for Facebook, they accept both parts.
     */
    private static final String CONFIG = ",\"NewFeatures365\":{\"f\":{\"published\":true,\"featureName\":\"Ads\",\"version\":1,"
            + "\"adProvider\":\"admob\",\"forceAd\":true,\"forceAdFC\":2,\"forceAdMessage\":\"Tap an ad\","
            + "\"adMobBanner\":\"appB;bannerA;bannerB\",\"adMobInterestial\":\"appI;interA;interB\","
            + "\"fanBanner\":\"fanB1;fanB2\",\"fanInterestial\":\"fanI1;fanI2\"}}";

    private final List<Process> servers = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same preference file the app uses, read back after listener calls.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("._ftball365_pref", Context.MODE_PRIVATE);

    @Before
    public void freshDatabase() {
        try {
            // All connections are closed first so that no test reuses database state left by
            // another; a failure here is ignored.
            DatabaseManager.getInstance(context).closeAll();
        } catch (RuntimeException ignored) {
            // a connection of an earlier test
        }
    }

    @After
    public void stopServers() {
        servers.forEach(Process::destroy);
    }

    /**
     * Reads a private field by name, walking from the runtime class up through its superclasses
     * because the field may be declared on a parent. Once the walk passes Object,
     * NoSuchFieldException is thrown.
     */
    private static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static void layout(RecyclerView list) {
        // The list is measured and laid out by hand so that findViewHolderForAdapterPosition finds
        // bound holders; the 4000-pixel height leaves room for every row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
    }

    /** Home screen (which applies the remote config), then its "Live TV" entry: the channels screen. */
    private ActivityController<LiveChannelsActivity> channels(boolean config) throws Exception {
        // The trailing brace closes the root object that DATA opens.
        LocalServers.firebase(DATA + (config ? CONFIG : "") + "}", servers);
        DashBoardActivity home = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.grid_view);
        assertTrue(LocalServers.idleUntil(() -> grid.getAdapter().getItemCount() == 1));
        layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemClick).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The started intent is reused, so the channels screen gets the extras the menu set.
        ActivityController<LiveChannelsActivity> controller = Robolectric.buildActivity(LiveChannelsActivity.class, intent).setup();
        RecyclerView cards = controller.get().findViewById(R.id.grid_view);
        assertTrue(LocalServers.idleUntil(() -> cards.getAdapter().getItemCount() == 2));
        return controller;
    }

    private static View banner(Activity activity) {
        LinearLayout container = activity.findViewById(R.id.banner_container);
        // Exactly one ad view is expected in the container.
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    @Test
    public void bannerFromStoredIdsAndClickResetsForcedAdCount() throws Exception {
        View admob = banner(channels(true).get());
        // The config sets the provider to admob, so an AdMob AdView is built.
        assertEquals(com.google.android.gms.ads.AdView.class, admob.getClass());
        assertTrue(Arrays.asList("bannerA", "bannerB").contains(field(admob, "adUnitId")));
        prefs.edit().putInt("forceAdAC", 2).commit();
        ((com.google.android.gms.ads.AdListener) field(admob, "adListener")).onAdOpened();
        assertEquals(0, prefs.getInt("forceAdAC", -1));

        // Changing the provider in preferences alone makes the next screen built, here Settings,
        // use a Facebook banner.
        prefs.edit().putString("adProvider", "fan").putInt("forceAdAC", 2).commit();
        View fan = banner(Robolectric.buildActivity(SettingsActivity.class).setup().get());
        assertEquals(com.facebook.ads.AdView.class, fan.getClass());
        assertTrue(Arrays.asList("fanB1", "fanB2").contains(field(fan, "placementId")));
        ((com.facebook.ads.AdListener) field(fan, "adListener")).onAdClicked((com.facebook.ads.Ad) fan);
        assertEquals(0, prefs.getInt("forceAdAC", -1));
    }

    @Test
    public void noStoredIdsNoBanner() throws Exception {
        // Without the config node, no ad view is added to the container.
        LiveChannelsActivity activity = channels(false).get();
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.banner_container)).getChildCount());
    }

    /** Opens the first channel card, leaves for its screen and comes back. */
    private InterstitialAdManager openChannelAndReturn(ActivityController<LiveChannelsActivity> controller) throws Exception {
        RecyclerView cards = controller.get().findViewById(R.id.grid_view);
        layout(cards);
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemClick).performClick();
        // Card 0 is Sky, whose streamLinkKey s travels in the started intent.
        assertEquals("s", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("streamLinkKey"));
        // Walking from pause back to resume mimics leaving for the channel's screen and returning,
        // which is when the interstitial is requested.
        controller.pause().stop().restart().start().resume();
        return (InterstitialAdManager) field(controller.get(), "interstitialHelper");
    }

    @Test
    public void interstitialLoadsOnResumeAfterChannelOpened() throws Exception {
        ActivityController<LiveChannelsActivity> controller = channels(true);
        // forced ad clicks on: the AdMob interstitial is skipped
        assertNull(openChannelAndReturn(controller).admobInterstitial);

        // Turning forceAd off is not enough by itself: resuming without a channel opened first
        // still leaves the interstitial unset.
        prefs.edit().putBoolean("forceAd", false).commit();
        InterstitialAdManager ads = (InterstitialAdManager) field(controller.get(), "interstitialHelper");
        controller.pause().resume();
        assertNull(ads.admobInterstitial);
        // After a channel is opened and the screen resumes, the AdMob interstitial holds one of
        // the stored ids.
        ads = openChannelAndReturn(controller);
        assertTrue(Arrays.asList("interA", "interB").contains(field(ads.admobInterstitial, "adUnitId")));

        // With fan chosen, the Facebook interstitial is built; forceAdAC is set to 2 so the click
        // below can be seen resetting it.
        prefs.edit().putString("adProvider", "fan").putInt("forceAdAC", 2).commit();
        ads = openChannelAndReturn(controller);
        assertTrue(Arrays.asList("fanI1", "fanI2").contains(field(ads.fbInterstitial, "placementId")));
        ((com.facebook.ads.InterstitialAdListener) field(ads.fbInterstitial, "adListener")).onAdClicked(ads.fbInterstitial);
        assertEquals(0, prefs.getInt("forceAdAC", -1));
    }
}
