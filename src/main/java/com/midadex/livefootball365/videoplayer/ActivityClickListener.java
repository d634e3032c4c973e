/*
 * Toggles playback when the activity's play button is clicked. A playing video is paused and shows
 * the play icon. Otherwise the activity's current URL is played again, the icon becomes pause, and
 * the button is hidden three seconds later.
 */
package com.midadex.livefootball365.videoplayer;

import android.os.Handler;
import android.view.View;

import com.midadex.livefootball365.R;

final class ActivityClickListener implements View.OnClickListener {
	final P3GVideoPlayerActivity activity;

	ActivityClickListener(P3GVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		if (activity.videoView.isPlaying())
		{
			activity.playButton.setImageResource(R.drawable.play_icon_2);
			activity.resumeAfterPause = true;
			P3GVideoPlayerActivity.pauseVideo(activity);
		}
		else
		{
			activity.playButton.setImageResource(R.drawable.pause_icon_2);
			activity.resumeAfterPause = false;
			activity.playUrl(activity.currentUrl);
			Handler h = new Handler();
			// onClick runs on the main thread, so this Handler binds to the main looper and the
			// hide runs there too.
			h.postDelayed(new ActivityClickHideRunnable(this), 3000);
		}
	}
}
