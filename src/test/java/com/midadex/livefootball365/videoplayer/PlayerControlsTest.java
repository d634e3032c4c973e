/*
 * Runs one IPTV channel through its player controls. It publishes two iptv channels, full-plays
 * the first, and then calls the VideoView shadow's prepared and completion listeners and
 * dispatches touches directly. Along the way it checks the play button's visibility and icon, the
 * links view, and the URL that is played again after completion.
 */
package com.midadex.livefootball365.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.VideoView;

import com.midadex.livefootball365.LocalServers;
import com.midadex.livefootball365.R;
import com.midadex.livefootball365.activity.ChannelScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** P14 player controls: touch shows the play button for 3 s, play/pause toggles, replay on completion. */
@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest {
    /**
     * The first link of the first channel; nothing has to answer on this port, as the test fires
     * the prepared and completion callbacks itself.
     */
    private static final String LINK = "http://127.0.0.1:9/a.m3u8";
    /**
     * Processes started by LocalServers.firebase, destroyed after the test.
     */
    private final List<Process> servers = new ArrayList<>();

    @After
    public void stopServers() {
        servers.forEach(Process::destroy);
    }

    private static int icon(ImageButton button) {
        // Identifies the shown drawable by the resource id it was created from, so it can be
        // compared with R.drawable constants.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void touchShowsThePlayButtonThatPausesAndResumesAndCompletionReplays() throws Exception {
        // The first channel's streamLinkKey holds two links separated by ";".
        LocalServers.firebase("{\"Channels\":{\"a\":{\"published\":true,\"menuTitle\":\"IPTV One\",\"linkType\":\"iptv\",\"streamLinkKey\":\""
                + LINK + ";http://127.0.0.1:9/b.m3u8\"},\"b\":{\"published\":true,\"menuTitle\":\"IPTV Two\",\"linkType\":\"iptv\","
                + "\"streamLinkKey\":\"http://127.0.0.1:9/c.m3u8\"}}}", servers);
        // Opens the Channels category, expecting two cards.
        Activity player = ChannelScreen.fullPlay(ChannelScreen.open("Channels", 2), "IPTV One");
        VideoView video = player.findViewById(R.id.videoView);
        ImageButton play = player.findViewById(R.id.play_button);
        View progress = player.findViewById(R.id.progressBar);
        // Firing onPrepared starts playback and hides the progress bar.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals(View.GONE, progress.getVisibility());

        long now = SystemClock.uptimeMillis();
        // A touch at (10, 10) shows both the play button and the links view.
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.linksView).getVisibility());
        // Still visible after 2900 ms but gone after 3100 ms, so the button hides somewhere
        // between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.VISIBLE, play.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, play.getVisibility());

        // Touching again brings the button back before it is clicked.
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The first click pauses and shows play_icon_2; the second resumes and shows pause_icon_2,
        // with the URL unchanged.
        play.performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        assertEquals(R.drawable.play_icon_2, icon(play));
        play.performClick();
        assertEquals(R.drawable.pause_icon_2, icon(play));
        assertEquals(LINK, shadowOf(video).getVideoURIString());

        // Completion sets the same link again, shows progress, and leaves the error message
        // hidden.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(LINK, shadowOf(video).getVideoURIString());
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.errorMessage).getVisibility());
    }
}
