package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

final class VideoTouchListener5 implements View.OnTouchListener {
	final AdvWcastVideoPlayerActivity videoPlayerActivity;

	VideoTouchListener5(AdvWcastVideoPlayerActivity activity) {
		this.videoPlayerActivity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if ((videoPlayerActivity.progressBar.getVisibility() == 8)
				&& (videoPlayerActivity.playButton.getVisibility() == 8)) {
			videoPlayerActivity.playButton.setVisibility(0);
			new Handler().postDelayed(new HideControlsRunnable2(this), 3000L);
		}

		return true;
	}
}
