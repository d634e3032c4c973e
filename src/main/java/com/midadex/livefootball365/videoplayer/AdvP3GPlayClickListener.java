/*
 * Toggles playback of the owning activity when the play button is tapped. While the video is
 * playing, it shows the play icon, sets started and pauses. Otherwise it shows the pause icon,
 * clears started, replays the activity's url and hides the button three seconds later.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.View;

import com.midadex.livefootball365.R;

final class AdvP3GPlayClickListener implements View.OnClickListener {
	final AdvP3GVideoPlayerActivity owner;

	AdvP3GPlayClickListener(AdvP3GVideoPlayerActivity q) {
		this.owner = q;
	}

	@Override
	public final void onClick(View view) {
		if (owner.videoView.isPlaying()) {
			owner.playButton.setImageResource(R.drawable.play_icon_2);
			owner.started = true;
			AdvP3GVideoPlayerActivity.pauseVideo(owner);
		} else {
			owner.playButton.setImageResource(R.drawable.pause_icon_2);
			owner.started = false;
			owner.playUrl(owner.url);
			// The Handler has no explicit looper, so it binds to the click's thread and
			// HideAdvOverlayRunnable runs there after 3000 ms.
			Handler h = new Handler();
			h.postDelayed(new HideAdvOverlayRunnable(this), 3000);
		}
	}
}
