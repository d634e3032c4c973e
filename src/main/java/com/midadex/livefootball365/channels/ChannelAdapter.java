/*
 * Shows a grid of channel entries, each a HashMap of string values read by AppConstants keys, and
 * routes taps on them to a screen or player. onBindViewHolder fills a ChannelViewHolder and
 * attaches three listeners per row. The item and full-play listeners call openChannel, while
 * QuickPlayClickListener uses the adapter's callbacks, preferences and trackEvent directly.
 * openChannel maps the entry's link type to a numeric screen code, then maps that code to an
 * activity class, and starts it with the stream link, header and title as extras. Each path that
 * opens or plays a channel first logs a Firebase event named after the channel.
 */
package com.midadex.livefootball365.channels;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.activity.FixtureActivity;
import com.midadex.livefootball365.activity.GalleryActivityCB;
import com.midadex.livefootball365.activity.HighLightsActivity;
import com.midadex.livefootball365.activity.LiveChannelsActivity;
import com.midadex.livefootball365.activity.LiveCricketMatchActivity;
import com.midadex.livefootball365.activity.LiveMatchSummaryActivity;
import com.midadex.livefootball365.activity.LiveMatchesWeb;
import com.midadex.livefootball365.activity.SimpleWebActivity;
import com.midadex.livefootball365.callbacks.ActionCallback;
import com.midadex.livefootball365.callbacks.PlayerCallback;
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

import java.util.ArrayList;
import java.util.HashMap;

public final class ChannelAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Entries are raw HashMaps, and every read casts the value to String or CharSequence, so a
     * non-string value under a used key throws ClassCastException at bind or click time. A null
     * list shows as empty.
     */
    ArrayList channels;
    PlayerCallback playerCallback;
    ActionCallback refreshCallback;
    SharedPreferences prefs;

    public ChannelAdapter(Context context, ArrayList channels, PlayerCallback playerCallback, ActionCallback refreshCallback) {
        this.context = context;
        this.channels = channels;
        this.playerCallback = playerCallback;
        this.refreshCallback = refreshCallback;
        // QuickPlayClickListener reads its forced-ad counters from these
        // same preferences.
        this.prefs = this.context.getSharedPreferences("._ftball365_pref", Context.MODE_PRIVATE);
    }

    /**
     * Logs a Firebase Analytics event whose name is the channel title with each space turned into
     * an underscore, so "Match Day 1" becomes "Match_Day_1". The content type parameter is always
     * video_streaming. A null title throws NullPointerException from replace.
     */
    void trackEvent(String channelName) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.context);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "video_streaming");
        mFirebaseAnalytics.logEvent(channelName.replace(" ", "_"), bundle);
    }

    /**
     * Opens the entry at position in full screen. The order matters: the event is logged and both
     * callbacks fire before the link type is looked at, so they also run when the type leads to a
     * toast or a failed URL launch. Only the link type and, for advWeb, the linkTypeP3G key choose
     * the target. The same three extras go to every activity started through this intent.
     */
    final void openChannel(int position) {
        trackEvent((String) ((HashMap) this.channels.get(position)).get(AppConstants.menuTitleKey));
        // Sends the player callback a request with a null link, blank strings and the flag set to
        // true, then runs the refresh callback, before the new screen is chosen.
        this.playerCallback.onPlayRequest(null, "", "", "", true, "");
        this.refreshCallback.onRefresh();
        String linkType = (String) ((HashMap) this.channels.get(position)).get(AppConstants.linkTypeKey);
        String streamLink = (String) ((HashMap) this.channels.get(position)).get(AppConstants.streamLinkKey);
        String header = (String) ((HashMap) this.channels.get(position)).get(AppConstants.httpHeaderKey);
        String title = (String) ((HashMap) this.channels.get(position)).get(AppConstants.menuTitleKey);
        Intent intent = new Intent();
        // A missing key gives a null value, which is put as an extra unchanged.
        intent.putExtra(AppConstants.streamLinkKey, streamLink);
        intent.putExtra(AppConstants.httpHeaderKey, header);
        intent.putExtra(AppConstants.menuTitleKey, title);
        Class<?> cls;
        int screenType;
        // linkType must not be null, since a switch on a null String throws NullPointerException.
        // Names map to screen codes here and codes map to classes below: linkTypeFixture gives 7
        // and then FixtureActivity. Any name not listed gives -1.
        switch (linkType) {
            case "linkTypeChannels":
                screenType = 8;
                break;
            case "linkTypeCricInfoApp":
                screenType = 12;
                break;
            case "linkTypeCricInfoWeb":
                screenType = 11;
                break;
            case "linkTypeFixture":
                screenType = 7;
                break;
            case "linkTypeFEspnScore":
                screenType = 15;
                break;
            case "linkTypeHighLights":
                screenType = 9;
                break;
            case "linkTypeGallery":
                screenType = 14;
                break;
            case "linkTypeSimpleWeb":
                screenType = 10;
                break;
            case "linkTypeDemoLink":
                screenType = 13;
                break;
            case "linkTypeAdvWcast":
                screenType = 17;
                break;
            case "cricInfo":
                screenType = 6;
                break;
            case "linkTypebDix":
                screenType = 5;
                break;
            case "iptv":
                screenType = 0;
                break;
            case "linkTypeAdvP3G":
                screenType = 16;
                break;
            case "notice":
                screenType = 2;
                break;
            case "linkTypeWevTV":
                screenType = 18;
                break;
            case "advWeb":
                screenType = 4;
                break;
            case "web":
                screenType = 1;
                break;
            case "youtube":
                screenType = 3;
                break;
            default:
                screenType = -1;
                break;
        }
        // Codes 2, 13 and -1 return from inside this switch without reaching setClass, and code 13
        // only shows a Coming Soon toast.
        switch (screenType) {
            case 0:
                cls = IPTVVideoPlayerActivity.class;
                break;
            case 1:
                cls = WebViewVideoPlayerActivity.class;
                break;
            case 2:
                this.context.startActivity(intent);
                return;
            case 3:
                cls = YoutubeVideoPlayerActivity.class;
                break;
            case 4:
                // advWeb entries pick a player from the linkTypeP3G value, ignoring case: yes
                // gives P3GVideoPlayerActivity, other gives OFriendVideoPlayerActivity and ll
                // gives LLFriendVideoPlayerActivity. A missing key reads as null, and
                // equalsIgnoreCase(null) is false, so such entries fall through to
                // AdvWebVideoPlayerActivity.
                if ("yes".equalsIgnoreCase((String) ((HashMap) this.channels.get(position)).get("linkTypeP3G"))) {
                    cls = P3GVideoPlayerActivity.class;
                    break;
                } else if ("other".equalsIgnoreCase((String) ((HashMap) this.channels.get(position)).get("linkTypeP3G"))) {
                    cls = OFriendVideoPlayerActivity.class;
                    break;
                } else if ("ll".equalsIgnoreCase((String) ((HashMap) this.channels.get(position)).get("linkTypeP3G"))) {
                    cls = LLFriendVideoPlayerActivity.class;
                    break;
                } else {
                    cls = AdvWebVideoPlayerActivity.class;
                    break;
                }
            case 5:
                cls = BdixVideoPlayerActivity.class;
                break;
            case 6:
                cls = LiveCricketMatchActivity.class;
                break;
            case 7:
                cls = FixtureActivity.class;
                break;
            case 8:
                cls = LiveChannelsActivity.class;
                break;
            case 9:
                cls = HighLightsActivity.class;
                break;
            case 10:
                cls = SimpleWebActivity.class;
                break;
            case 11:
                cls = LiveMatchesWeb.class;
                break;
            case 12:
                cls = LiveMatchSummaryActivity.class;
                break;
            case 13:
                Toast.makeText(this.context, "Coming Soon...", Toast.LENGTH_LONG).show();
                return;
            case 14:
                cls = GalleryActivityCB.class;
                break;
            case 15:
                cls = LiveEspnFootballScore.class;
                break;
            case 16:
                cls = AdvP3GVideoPlayerActivity.class;
                break;
            case 17:
                cls = AdvWcastVideoPlayerActivity.class;
                break;
            case 18:
                cls = WebTvVideoPlayerActivity.class;
                break;
            default:
                // Unknown link types are handed to the system as a plain URL
                try {
                    // Any failure here, such as no app being able to handle the URL, is printed,
                    // and the tap does nothing further.
                    this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(streamLink)));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
        // Every case that reaches this line has set cls; all other cases return early.
        intent.setClass(this.context, cls);
        this.context.startActivity(intent);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before its data exists.
        return this.channels == null ? 0 : this.channels.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout parameters resolve against the grid.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_list_grid_item_layout, parent, false);
        return new ChannelViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
        // Rows are recycled, so each field is set in both branches. Without the GONE branches, a
        // reused row would show the previous entry's name or event text.
        if (((HashMap) this.channels.get(position)).get(AppConstants.menuTitleKey) != null) {
            viewHolder.name.setText((CharSequence) ((HashMap) this.channels.get(position)).get(AppConstants.menuTitleKey));
            viewHolder.name.setVisibility(View.VISIBLE);
        } else {
            viewHolder.name.setVisibility(View.GONE);
        }
        if (((HashMap) this.channels.get(position)).get(AppConstants.eventKeyName) != null) {
            viewHolder.info.setText((CharSequence) ((HashMap) this.channels.get(position)).get(AppConstants.eventKeyName));
            viewHolder.info.setVisibility(View.VISIBLE);
        } else {
            viewHolder.info.setVisibility(View.GONE);
        }
        if (((HashMap) this.channels.get(position)).get(AppConstants.logoLinkKey) != null) {
            // Logos load asynchronously with a cross-fade and a circle crop. Entries without a
            // logo link get the fixed about_icon, so a recycled row does not keep an old image.
            Glide.with(this.context).load((String) ((HashMap) this.channels.get(position)).get(AppConstants.logoLinkKey)).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.circleCropTransform()).into(viewHolder.icon);
        } else {
            viewHolder.icon.setImageResource(R.drawable.about_icon);
        }
        // New listeners are made on every bind and capture the position at that moment. Item and
        // full-play taps both end in openChannel, while a quick-play tap may play inline or show
        // the forced-ad dialog.
        viewHolder.itemClick.setOnClickListener(new ItemClickListener(this, position));
        viewHolder.fullPlay.setOnClickListener(new FullPlayClickListener(this, position));
        viewHolder.quickPlay.setOnClickListener(new QuickPlayClickListener(this, position));
    }
}
