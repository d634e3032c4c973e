/*
 * Checks two screens the drawer starts with no extras. SettingsActivity has switches that
 * subscribe to or unsubscribe from notification topics and store each choice in the app's
 * preference file under the topic's name. AboutActivity shows the app name and version. Before
 * each test all four topics are subscribed, so the highlights switch starts checked and each
 * removal shows in the topic list.
 */
package com.midadex.livefootball365.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.midadex.livefootball365.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H10 settings and H14 about: the screens the drawer opens by class, without extras. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {
    /**
     * The four notification topics; their names also serve as the preference keys for each
     * switch's state.
     */
    private static final String[] TOPICS = {"notif_topic_highlights", "notif_topic_channel", "notif_topic_news", "notif_topic_important"};
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("._ftball365_pref", Context.MODE_PRIVATE);
    private final FirebaseMessaging messaging = FirebaseMessaging.getInstance();

    @Before
    public void subscribedAsAfterInstall() {
        for (String topic : TOPICS) {
            messaging.subscribeToTopic(topic);
        }
    }

    @Test
    public void settingsSwitchesSubscribeAndUnsubscribe() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SwitchCompat highlights = settings.findViewById(R.id.highlightsAlert);
        SwitchCompat news = settings.findViewById(R.id.newsAlert);
        assertTrue(highlights.isChecked());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.channelsAlertCont).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.highlightsAlertCont).getVisibility());

        // Turning highlights and news off stores false under both topic keys and leaves only
        // channel and important subscribed.
        highlights.performClick();
        news.performClick();
        assertFalse(prefs.getBoolean("notif_topic_highlights", true));
        assertFalse(prefs.getBoolean("notif_topic_news", true));
        assertEquals("[notif_topic_channel, notif_topic_important]", messaging.getSubscribedTopics().toString());

        // A second click turns highlights back on, storing true and subscribing again.
        highlights.performClick();
        assertTrue(prefs.getBoolean("notif_topic_highlights", false));
        assertTrue(messaging.getSubscribedTopics().contains("notif_topic_highlights"));

        // the stored choice is shown on the next visit
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(((SwitchCompat) again.findViewById(R.id.newsAlert)).isChecked());
    }

    @Test
    public void settingsHideChannelAndHighlightsRowsWhenUnpublished() {
        // With published false, the channels and highlights rows are expected to be hidden while
        // the news switch stays visible.
        prefs.edit().putBoolean("published", false).commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.channelsAlertCont).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.highlightsAlertCont).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.newsAlert).getVisibility());
    }

    @Test
    public void aboutShowsAppNameAndVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Live Football 365", ((TextView) about.findViewById(R.id.appName)).getText().toString());
        assertEquals("1.0", ((TextView) about.findViewById(R.id.appVersion)).getText().toString());
    }
}
