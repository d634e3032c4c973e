package com.midadex.livefootball365.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midadex.livefootball365.LocalServers;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.util.AppConstants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The live channels screen as the players' tests reach it: open it, find a card, tap it. */
public final class ChannelScreen {
    private ChannelScreen() {
    }

    /** One published channel of the Firebase "Channels" node, as JSON: "key":{...}. */
    public static String channel(String key, String title, String linkType, String p3g, String link, String header) {
        return "\"" + key + "\":{\"published\":true,\"menuTitle\":\"" + title + "\",\"eventKey\":\"Live\",\"linkType\":\"" + linkType
                + "\",\"linkTypeP3G\":\"" + p3g + "\",\"streamLinkKey\":\"" + link + "\",\"httpHeaderKey\":\"" + header + "\"}";
    }

    /** Opens the channels screen for a Firebase path, as a home entry of linkType linkTypeChannels does. */
    public static LiveChannelsActivity open(String path, int cards) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveChannelsActivity.class)
                .putExtra(AppConstants.streamLinkKey, path).putExtra(AppConstants.menuTitleKey, "Live TV");
        LiveChannelsActivity activity = Robolectric.buildActivity(LiveChannelsActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.grid_view);
        assertTrue(LocalServers.idleUntil(() -> grid.getAdapter().getItemCount() == cards));
        return activity;
    }

    /** The card whose title is the given one. */
    public static View card(Activity activity, String title) {
        RecyclerView grid = activity.findViewById(R.id.grid_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 4000);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View row = grid.findViewHolderForAdapterPosition(i).itemView;
            if (title.equals(((TextView) row.findViewById(R.id.itemName)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no card " + title);
    }

    /** Taps the card's full-play button and starts the activity the app asked for. */
    public static Activity fullPlay(Activity activity, String title) throws Exception {
        card(activity, title).findViewById(R.id.fullPlay).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps the card's quick-play button; returns the inline player's container. */
    public static View quickPlay(Activity activity, String title) {
        card(activity, title).findViewById(R.id.quickPlay).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.player_fragment);
    }

    /** Waits until the VideoView under root was handed a URI and returns it. */
    public static String playedUrl(View root) throws InterruptedException {
        android.widget.VideoView video = root.findViewById(R.id.videoView);
        LocalServers.idleUntil(() -> shadowOf(video).getVideoURIString() != null);
        return shadowOf(video).getVideoURIString();
    }
}
