/*
 * Handles a tap on a grid cell. It logs an analytics event named after the entry's title, copies
 * the stream link, HTTP header and title into one intent, then routes by the entry's link type.
 * The link type string is first mapped to a numeric code, and the code picks the target screen. An
 * unknown type falls through to a default that hands the stream link to any app able to view it.
 */
package com.midadex.livefootball365.channels;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.midadex.livefootball365.activity.FixtureActivity;
import com.midadex.livefootball365.activity.GalleryActivityCB;
import com.midadex.livefootball365.activity.HighLightsActivity;
import com.midadex.livefootball365.activity.LiveChannelsActivity;
import com.midadex.livefootball365.activity.LiveCricketMatchActivity;
import com.midadex.livefootball365.activity.LiveMatchSummaryActivity;
import com.midadex.livefootball365.activity.LiveMatchesWeb;
import com.midadex.livefootball365.activity.SimpleWebActivity;
import com.midadex.livefootball365.scores.LiveEspnFootballScore;
import com.midadex.livefootball365.util.AppConstants;
import com.midadex.livefootball365.videoplayer.AdvP3GVideoPlayerActivity;
import com.midadex.livefootball365.videoplayer.AdvWcastVideoPlayerActivity;
import com.midadex.livefootball365.videoplayer.AdvWebVideoPlayerActivity;
import com.midadex.livefootball365.videoplayer.BdixVideoPlayerActivity;
import com.midadex.livefootball365.videoplayer.IPTVVideoPlayerActivity;
import com.midadex.livefootball365.videoplayer.LLFriendVideoPlayerActivity;
import com.midadex.livefootball365.videoplayer.OFriendVideoPlayerActivity;
import com.midadex.livefootball365.videoplayer.P3GVideoPlayerActivity;
import com.midadex.livefootball365.videoplayer.WebTvVideoPlayerActivity;
import com.midadex.livefootball365.videoplayer.WebViewVideoPlayerActivity;
import com.midadex.livefootball365.videoplayer.YoutubeVideoPlayerActivity;

import java.util.HashMap;

final class MenuItemClickListener implements View.OnClickListener {

    /**
     * Fixed when the cell is bound; every lookup goes through adapter.items at click time.
     */
    final MenuGridAdapter adapter;
    final int position;

    MenuItemClickListener(MenuGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        String channelName = (String) ((HashMap) adapter.items.get(position)).get(AppConstants.menuTitleKey);

        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(adapter.context);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "video_streaming");
        // Spaces become underscores in the event name, because Firebase Analytics event names
        // allow only letters, digits and underscores. For example, "Live Channels" is logged as
        // "Live_Channels".
        mFirebaseAnalytics.logEvent(channelName.replace(" ", "_"), params);


        String linkType = (String) ((HashMap) adapter.items.get(position)).get(AppConstants.linkTypeKey);
        String streamLink = (String) ((HashMap) adapter.items.get(position)).get(AppConstants.streamLinkKey);
        String httpHeader = (String) ((HashMap) adapter.items.get(position)).get(AppConstants.httpHeaderKey);
        String title = (String) ((HashMap) adapter.items.get(position)).get(AppConstants.menuTitleKey);

        // No target is set yet; every branch reuses this intent, so each target screen reads the
        // same three extras.
        Intent i = new Intent();
        i.putExtra(AppConstants.streamLinkKey, streamLink);
        i.putExtra(AppConstants.httpHeaderKey, httpHeader);
        i.putExtra(AppConstants.menuTitleKey, title);

        // Stays -1 for any link type not listed below, which sends the tap to the default branch.
        int code = -1;

        // The match is exact and case-sensitive. For example, "linkTypeFixture" becomes 7 and
        // opens FixtureActivity, "web" becomes 1 and opens WebViewVideoPlayerActivity, and "Web"
        // matches nothing and stays -1.
        switch (linkType) {
            case "notice":
                code = 2;
                break;
            case "iptv":
                code = 0;
                break;
            case "youtube":
                code = 3;
                break;
            case "advWeb":
                code = 4;
                break;
            case "linkTypebDix":
                code = 5;
                break;
            case "cricInfo":
                code = 6;
                break;
            case "linkTypeFixture":
                code = 7;
                break;
            case "linkTypeChannels":
                code = 8;
                break;
            case "linkTypeHighLights":
                code = 9;
                break;
            case "linkTypeSimpleWeb":
                code = 10;
                break;
            case "linkTypeCricInfoWeb":
                code = 11;
                break;
            case "linkTypeCricInfoApp":
                code = 12;
                break;
            case "linkTypeDemoLink":
                code = 13;
                break;
            case "linkTypeGallery":
                code = 14;
                break;
            case "linkTypeFEspnScore":
                code = 15;
                break;
            case "linkTypeAdvP3G":
                code = 16;
                break;
            case "linkTypeAdvWcast":
                code = 17;
                break;
            case "linkTypeWevTV":
                code = 18;
                break;
            case "web":
                code = 1;
                break;
            default:
                break;
        }

        // Each case sets the intent's target class and starts it from the adapter's context.
        switch (code) {
            case 2://notice
                adapter.context.startActivity(i);
                break;
            case 0://iptv
                i.setClass(adapter.context, IPTVVideoPlayerActivity.class);
                adapter.context.startActivity(i);
                break;
            case 1://web page
                i.setClass(adapter.context, WebViewVideoPlayerActivity.class);
                adapter.context.startActivity(i);
                break;
            case 3://youtube
                i.setClass(adapter.context, YoutubeVideoPlayerActivity.class);
                adapter.context.startActivity(i);
                break;
            case 4://advanced video
                // Picks one of four players by the entry's linkTypeP3G value, ignoring case: "yes"
                // opens the P3G player, "other" opens OFriend, "ll" opens LLFriend, and anything
                // else opens AdvWeb. For example, "YES" opens the P3G player.
                if (((String) ((HashMap) adapter.items.get(position)).get("linkTypeP3G")).equalsIgnoreCase("yes")) {
                    i.setClass(adapter.context, P3GVideoPlayerActivity.class);
                    adapter.context.startActivity(i);
                } else if (((String) ((HashMap) adapter.items.get(position)).get("linkTypeP3G")).equalsIgnoreCase("other")) {
                    i.setClass(adapter.context, OFriendVideoPlayerActivity.class);
                    adapter.context.startActivity(i);
                } else if (((String) ((HashMap) adapter.items.get(position)).get("linkTypeP3G")).equalsIgnoreCase("ll")) {
                    i.setClass(adapter.context, LLFriendVideoPlayerActivity.class);
                    adapter.context.startActivity(i);
                } else {
                    i.setClass(adapter.context, AdvWebVideoPlayerActivity.class);
                    adapter.context.startActivity(i);
                }
                break;
            case 5://bdix
                i.setClass(adapter.context, BdixVideoPlayerActivity.class);
                adapter.context.startActivity(i);
                break;
            case 6://cricinfo
                i.setClass(adapter.context, LiveCricketMatchActivity.class);
                adapter.context.startActivity(i);
                break;
            case 7://fixture
                i.setClass(adapter.context, FixtureActivity.class);
                adapter.context.startActivity(i);
                break;
            case 8://live channels
                i.setClass(adapter.context, LiveChannelsActivity.class);
                adapter.context.startActivity(i);
                break;
            case 9://highlights
                i.setClass(adapter.context, HighLightsActivity.class);
                adapter.context.startActivity(i);
                break;
            case 10://simple web
                i.setClass(adapter.context, SimpleWebActivity.class);
                adapter.context.startActivity(i);
                break;
            case 11://web live cricinfo
                i.setClass(adapter.context, LiveMatchesWeb.class);
                adapter.context.startActivity(i);
                break;
            case 12://live cricinfo app
                i.setClass(adapter.context, LiveMatchSummaryActivity.class);
                adapter.context.startActivity(i);
                break;
            case 13://demo link
                // The demo type only shows a toast and opens no screen.
                Toast.makeText(adapter.context, "Coming Soon...", Toast.LENGTH_LONG).show();
                break;
            case 14://Gallery
                i.setClass(adapter.context, GalleryActivityCB.class);
                adapter.context.startActivity(i);
                break;
            case 15://espn f score
                i.setClass(adapter.context, LiveEspnFootballScore.class);
                adapter.context.startActivity(i);
                break;
            case 16://Advanced P3G player
                i.setClass(adapter.context, AdvP3GVideoPlayerActivity.class);
                adapter.context.startActivity(i);
                break;
            case 17://Advanced wcast player
                i.setClass(adapter.context, AdvWcastVideoPlayerActivity.class);
                adapter.context.startActivity(i);
                break;
            case 18://WebTV player
                i.setClass(adapter.context, WebTvVideoPlayerActivity.class);
                adapter.context.startActivity(i);
                break;
            default:
                // The stream link is parsed as a Uri and offered to any app through ACTION_VIEW.
                // Exceptions, such as no app able to handle it, are caught and printed, so the tap
                // then has no visible effect.
                try {
                    Intent selectIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(streamLink));
                    adapter.context.startActivity(selectIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
