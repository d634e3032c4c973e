/*
 * Toggles activity playback from the overlay button. When playing, it shows the play icon, sets
 * resumeAfterPause and pauses through pauseVideo. Otherwise it clears the flag, replays currentUrl
 * through playUrl and hides the button three seconds later.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.View;

import com.midadex.livefootball365.R;

final class LLFriendPlayPauseListener implements View.OnClickListener {

	final LLFriendVideoPlayerActivity activity;

	LLFriendPlayPauseListener(LLFriendVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (this.activity.videoView.isPlaying()) {
			this.activity.playButton.setImageResource(R.drawable.play_icon_2);
			this.activity.resumeAfterPause = true;
			LLFriendVideoPlayerActivity.pauseVideo(this.activity);
			return;
		}
		this.activity.playButton.setImageResource(R.drawable.pause_icon_2);
		this.activity.resumeAfterPause = false;
		this.activity.playUrl(this.activity.currentUrl);
		new Handler().postDelayed(new LLFriendHidePlayIconTask(this), 3000L);
	}
}
