/*
 * Toggles playback for OFriendVideoFragment. A playing video shows the play icon and is paused
 * through pauseVideo. Otherwise the pause icon is set, the stored videoUrl is loaded again through
 * playVideo, and ClickHideRunnable hides the button three seconds later.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.View;

import com.midadex.livefootball365.R;

final class PlayButtonClickListener implements View.OnClickListener {
	final OFriendVideoFragment fragment;

	PlayButtonClickListener(OFriendVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.videoView.isPlaying()) {
            fragment.playButton.setImageResource(R.drawable.play_icon_2);
            fragment.resumeOnPrepare = true;
            fragment.pauseVideo();
		} else {
            fragment.playButton.setImageResource(R.drawable.pause_icon_2);
            fragment.resumeOnPrepare = false;
            fragment.playVideo(fragment.videoUrl);
            Handler h = new Handler();
            // onClick runs on the main thread, so the delayed hide also runs there.
            h.postDelayed(new ClickHideRunnable(this), 3000);
		}
	}
}
