/*
 * Shows four notification-topic switches whose starting states come from stored preferences, each
 * defaulting to on, and attaches a change listener built with this activity to each switch. The
 * channel and highlight rows are hidden when the stored published flag is false. A back button
 * closes the screen, and a banner ad is loaded on create and paused on destroy.
 */
package com.midadex.livefootball365.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.ads.BannerAdManager;
import com.midadex.livefootball365.util.AppConstants;

/**
 * The switch fields are only used inside onCreate.
 */
@SuppressWarnings("FieldCanBeLocal")
public class SettingsActivity extends AppCompatActivity {

    private SwitchCompat highlightsSwitch, channelsSwitch, newsSwitch, importantSwitch;
    SharedPreferences prefs;
    private BannerAdManager adManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Same preferences file that the live score screen reads.
        prefs = getSharedPreferences("._ftball365_pref", Context.MODE_PRIVATE);
        //layout initialisation
        highlightsSwitch = findViewById(R.id.highlightsAlert);
        channelsSwitch = findViewById(R.id.channelsAlert);
        newsSwitch = findViewById(R.id.newsAlert);
        importantSwitch = findViewById(R.id.importantAlert);

        // The published flag defaults to true, so the two rows show until the flag is stored as
        // false.
        if (prefs.getBoolean(AppConstants.publishedKey, true)) {
            findViewById(R.id.channelsAlertCont).setVisibility(View.VISIBLE);
            findViewById(R.id.highlightsAlertCont).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.channelsAlertCont).setVisibility(View.GONE);
            findViewById(R.id.highlightsAlertCont).setVisibility(View.GONE);
        }

        // Each topic key defaults to true, so a switch starts checked until its preference is
        // stored as false.
        if (prefs.getBoolean("notif_topic_highlights", true)) {
            highlightsSwitch.setChecked(true);
        } else highlightsSwitch.setChecked(false);

        if (prefs.getBoolean("notif_topic_channel", true)) {
            channelsSwitch.setChecked(true);
        } else channelsSwitch.setChecked(false);

        if (prefs.getBoolean("notif_topic_news", true)) {
            newsSwitch.setChecked(true);
        } else newsSwitch.setChecked(false);

        if (prefs.getBoolean("notif_topic_important", true)) {
            importantSwitch.setChecked(true);
        } else importantSwitch.setChecked(false);

        // Listeners are attached after the initial setChecked calls, so restoring the stored state
        // does not fire them.
        highlightsSwitch.setOnCheckedChangeListener(new SettingsTopicHighlightsListener(this));
        channelsSwitch.setOnCheckedChangeListener(new SettingsTopicChannelListener(this));
        newsSwitch.setOnCheckedChangeListener(new SettingsTopicNewsListener(this));
        importantSwitch.setOnCheckedChangeListener(new SettingsTopicImportantListener(this));
        ImageButton backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new SettingsCloseListener(this));
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        adManager = new BannerAdManager(this,bannerContainer);
        adManager.load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adManager.pause();
    }

}
