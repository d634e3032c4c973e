/*
 * Toggles IptvVideoFragment playback from its play button. A tap while playing pauses the
 * VideoView and sets pausedByUser; if the controls were hidden, it shows them and posts
 * HideFragmentControlsRunnable. A tap while stopped clears pausedByUser, reloads currentUrl
 * through playUrl and posts HideVideoPlayPauseRunnable to hide the controls 3000 ms later.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.View;

import com.midadex.livefootball365.R;

final class VideoPlayerPlayPauseListener implements View.OnClickListener {
    final IptvVideoFragment fragment;

    VideoPlayerPlayPauseListener(IptvVideoFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        if (fragment.videoView.isPlaying()) {
            fragment.playButton.setImageResource(R.drawable.play_icon_2);

            fragment.pausedByUser = true;
            if (fragment.videoView.isPlaying()) {
                fragment.videoView.pause();
                fragment.playButton.setImageResource(R.drawable.play_icon_2);
                // Same guard as the touch listener: the controls are revealed and a hide scheduled
                // only when nothing is loading and the button is hidden.
                if (fragment.loadingProgress.getVisibility() == View.GONE && fragment.playButton.getVisibility() == View.GONE) {
                    fragment.playButton.setVisibility(View.VISIBLE);
                    fragment.linksRecycler.setVisibility(View.VISIBLE);
                    Handler handler = new Handler();
                    handler.postDelayed(new HideFragmentControlsRunnable(fragment), 3000);
                }
            }
        } else {
            fragment.playButton.setImageResource(R.drawable.pause_icon_2);
            fragment.pausedByUser = false;
            fragment.playUrl(fragment.currentUrl);
            Handler handler = new Handler();
            handler.postDelayed(new HideVideoPlayPauseRunnable(this), 3000);
        }
    }
}
