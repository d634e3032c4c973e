/*
 * Toggles fragment playback from the overlay button. When playing, it switches the icon and pauses
 * through pauseVideo; otherwise it calls playVideo with the stored URL and hides the button three
 * seconds later.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.View;

import com.midadex.livefootball365.R;

final class LLFriendFragmentPlayPauseListener implements View.OnClickListener {

	final LLFriendVideoFragment fragment;

	LLFriendFragmentPlayPauseListener(LLFriendVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (this.fragment.videoView.isPlaying()) {
			this.fragment.playButton.setImageResource(R.drawable.play_icon_2);
			// The paused flag records the user's choice for playVideo to read.
			this.fragment.paused = true;
			LLFriendVideoFragment.pauseVideo(this.fragment);
			return;
		}
		this.fragment.playButton.setImageResource(R.drawable.pause_icon_2);
		this.fragment.paused = false;
		this.fragment.playVideo(this.fragment.videoUrl);
		new Handler().postDelayed(new LLFriendFragmentHidePlayIconTask(this), 3000);
	}
}
