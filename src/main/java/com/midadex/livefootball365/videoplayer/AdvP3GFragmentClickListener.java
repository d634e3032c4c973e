/*
 * Handles taps on the fragment's play button by switching between pausing the VideoView and
 * replaying owner.currentUrl.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.View;

import com.midadex.livefootball365.R;

final class AdvP3GFragmentClickListener implements View.OnClickListener {
	final AdvP3GVideoFragment owner;

	AdvP3GFragmentClickListener(AdvP3GVideoFragment f) {
		this.owner = f;
	}

	@Override
	public final void onClick(View view) {
		// The icon is set to the action the next tap will perform. After playback restarts, a
		// posted runnable hides the button again 3000 ms later.
		if (owner.videoView.isPlaying()) {
			owner.playButton.setImageResource(R.drawable.play_icon_2);
			AdvP3GVideoFragment.pauseVideo(owner);
		} else {
			owner.playButton.setImageResource(R.drawable.pause_icon_2);
			owner.playVideo(owner.currentUrl);
			new Handler().postDelayed(new AdvP3GFragmentHideButtonRunnable(owner), 3000);
		}
	}
}
