/*
 * Toggles WebTvVideoFragment's playback on a play-button tap. Pausing sets userPaused and calls
 * pausePlayback, which re-checks isPlaying. Resuming clears the flag, calls playVideo with the
 * current videoUrl and hides the button after three seconds.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.View;

import com.midadex.livefootball365.R;

final class VideoPlayerPlayClickListener implements View.OnClickListener {
	final WebTvVideoFragment owner;

	VideoPlayerPlayClickListener(WebTvVideoFragment m) {
		this.owner = m;
	}

	@Override
	public final void onClick(View view) {
		if (owner.videoView.isPlaying()) {
			owner.playButton.setImageResource(R.drawable.play_icon_2);
			owner.userPaused = true;
			WebTvVideoFragment.pausePlayback(owner);
		} else {
			owner.playButton.setImageResource(R.drawable.pause_icon_2);
			owner.userPaused = false;
			owner.playVideo(owner.videoUrl);
			Handler h = new Handler();
			// The Handler binds to the click's thread, so the hide runs there after 3000 ms.
			h.postDelayed(new VideoPlayerPlayClickHideRunnable(this), 3000);
		}
	}
}
