/*
 * Toggles WebTvVideoPlayerActivity playback on a play-button tap. Pausing sets resumeAfterPause,
 * shows the play icon and calls pauseVideo. Resuming clears the flag, replays currentUrl, shows
 * the pause icon and hides the button after three seconds.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.View;

import com.midadex.livefootball365.R;

final class WebTvPlayClickListener implements View.OnClickListener {
	final WebTvVideoPlayerActivity owner;

	WebTvPlayClickListener(WebTvVideoPlayerActivity m) {
		this.owner = m;
	}

	@Override
	public final void onClick(View view) {
		if (owner.videoView.isPlaying()) {
			owner.playButton.setImageResource(R.drawable.play_icon_2);
			owner.resumeAfterPause = true;
			WebTvVideoPlayerActivity.pauseVideo(owner);
		} else {
			owner.playButton.setImageResource(R.drawable.pause_icon_2);
			owner.resumeAfterPause = false;
			owner.playUrl(owner.currentUrl);
			// The Handler binds to the click's thread, so WebTvPlayClickHideRunnable runs there
			// after 3000 ms.
			Handler h = new Handler();
			h.postDelayed(new WebTvPlayClickHideRunnable(this), 3000);
		}
	}
}
