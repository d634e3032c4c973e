/*
 * Toggles the fragment's playback on a play-button tap. Pausing sets resumeOnPrepare and shows the
 * play icon. Resuming clears the flag, replays videoUrl, shows the pause icon and hides the button
 * after three seconds.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.View;

import com.midadex.livefootball365.R;

final class FragmentPlayClickListener implements View.OnClickListener {
	final AdvVideoPlayerFragment owner;

	FragmentPlayClickListener(AdvVideoPlayerFragment f) {
		this.owner = f;
	}

	@Override
	public final void onClick(View view) {
		if (owner.videoView.isPlaying()) {
			owner.playButton.setImageResource(R.drawable.play_icon_2);
			owner.resumeOnPrepare = true;
			owner.pauseVideo();
		} else {
			owner.playButton.setImageResource(R.drawable.pause_icon_2);
			owner.resumeOnPrepare = false;
			owner.playVideo(owner.videoUrl);
			// The Handler binds to the click's thread, so PlayClickHideRunnable hides the button
			// on that thread after 3000 ms.
			Handler h = new Handler();
			h.postDelayed(new PlayClickHideRunnable(this), 3000);
		}
	}
}
