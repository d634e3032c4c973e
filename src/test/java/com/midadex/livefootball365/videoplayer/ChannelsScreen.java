package com.midadex.livefootball365.videoplayer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midadex.livefootball365.LocalServers;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.activity.LiveChannelsActivity;
import com.midadex.livefootball365.util.AppConstants;

import org.robolectric.Robolectric;

/** The live channels screen (P1) as the players' start: channel cards from the Firebase path "Channels". */
final class ChannelsScreen {
    final LiveChannelsActivity activity;
    private final RecyclerView grid;

    ChannelsScreen(int channelCount) throws Exception {
        Intent intent = new Intent().putExtra(AppConstants.streamLinkKey, "Channels").putExtra(AppConstants.menuTitleKey, "Live");
        activity = Robolectric.buildActivity(LiveChannelsActivity.class, intent).setup().get();
        grid = activity.findViewById(R.id.grid_view);
        assertTrue(LocalServers.idleUntil(() -> grid.getAdapter().getItemCount() == channelCount));
    }

    /** Clicks the view with the given id on the card titled title. */
    void click(String title, int id) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 20000);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View card = grid.findViewHolderForAdapterPosition(i).itemView;
            if (title.equals(((TextView) card.findViewById(R.id.itemName)).getText().toString())) {
                card.findViewById(id).performClick();
                return;
            }
        }
        throw new AssertionError("no card " + title);
    }

    /** Full play on the card: the player Activity started from the Intent the app built. */
    Activity fullPlay(String title) throws Exception {
        click(title, R.id.fullPlay);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Class<? extends Activity> player = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(player, intent).setup().get();
    }

    /** Quick play on the card: the inline player's view in player_fragment. */
    View quickPlay(String title) {
        click(title, R.id.quickPlay);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.player_fragment);
    }

    /** Waits until the VideoView under root was handed a URI and returns it. */
    static String playedUrl(View root) throws InterruptedException {
        android.widget.VideoView video = root.findViewById(R.id.videoView);
        LocalServers.idleUntil(() -> shadowOf(video).getVideoURIString() != null);
        return shadowOf(video).getVideoURIString();
    }
}
