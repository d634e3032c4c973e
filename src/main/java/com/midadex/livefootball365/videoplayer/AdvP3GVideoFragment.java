/*
 * Plays one channel inside a fragment. onCreateView reads the link and header from the arguments,
 * fits the link to the screen and starts the embed lookup, and playVideo loads a stream URL into
 * the VideoView. The views and URL fields are package-private because the listener and task
 * classes in this package read and change them directly.
 */
package com.midadex.livefootball365.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.midadex.livefootball365.R;
import com.midadex.livefootball365.util.AppConstants;

/**
 * Inline AdvP3G player. AdvP3GFragmentEmbedUrlTask finds the embed page, AdvP3GFragmentVideoUrlTask the stream behind it;
 * the error listener and playVideo refetch the stream while retryCount is below 10.
 */
public final class AdvP3GVideoFragment extends Fragment {
	VideoView videoView;
	ProgressBar progressBar;
	ImageView errorImage;
	ImageButton playButton;
	private MediaController mediaController;
	private View rootView;
	String sourceUrl = "";
	String streamLink = "";
	String embedUrl = "";
	String currentUrl = "";
	int retryCount = 0;
	private int videoHeight, videoWidth;

	/**
	 * Turns pixels into dp by dividing by densityDpi/160 and truncating; at densityDpi 320, 1080
	 * px gives 540.
	 */
	private static int pixelsToDp(int pixels, Context context) {
		return (int) (pixels / (context.getResources().getDisplayMetrics().densityDpi / 160f));
	}

	// Pauses playback and briefly shows the play button.
	static void pauseVideo(AdvP3GVideoFragment fragment) {
		// Does nothing when not playing. The button is shown only if the spinner and the button
		// are both hidden, so a paused video whose button is already visible gets no second hide.
		if (fragment.videoView.isPlaying()) {
			fragment.videoView.pause();
			fragment.playButton.setImageResource(R.drawable.play_icon_2);
			if (fragment.progressBar.getVisibility() == View.GONE
					&& fragment.playButton.getVisibility() == View.GONE) {
				fragment.playButton.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new AdvP3GFragmentHideButtonRunnable(fragment), 3000);
			}
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Stops playback, provided the view was created.
		if (videoView != null) {
			videoView.stopPlayback();
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.video_player_fragment_layout, container, false);
		videoView = rootView.findViewById(R.id.videoView);
		progressBar = rootView.findViewById(R.id.progressBar);
		errorImage = rootView.findViewById(R.id.errorMessage);
		playButton = rootView.findViewById(R.id.play_button);
		// The arguments must hold streamLinkKey and httpHeaderKey; a null link would fail at the
		// placeholder replace below. The header string goes to sourceUrl, which the embed task
		// passes as the httpHeader of findEmbedUrl.
		Bundle arguments = getArguments();
		streamLink = arguments.getString(AppConstants.streamLinkKey);
		sourceUrl = arguments.getString(AppConstants.httpHeaderKey);
		videoView.setOnPreparedListener(new AdvP3GFragmentPreparedListener(this));
		videoView.setOnErrorListener(new AdvP3GFragmentErrorListener(this));
		videoView.setOnTouchListener(new AdvP3GFragmentTouchListener(this));
		videoView.setOnCompletionListener(new AdvP3GFragmentCompletionListener(this));
		playButton.setOnClickListener(new AdvP3GFragmentClickListener(this));
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Height loses 30 dp from the screen; 1920 x 1080 px at densityDpi 480 gives height 610
		// and width 360.
		videoHeight = pixelsToDp(metrics.heightPixels, getContext()) - 30;
		videoWidth = pixelsToDp(metrics.widthPixels, getContext());
		// The placeholders are filled before the embed task starts, since that task reads
		// streamLink in the background.
		streamLink = streamLink.replace(AppConstants.widthPlaceholder, String.valueOf(videoWidth));
		streamLink = streamLink.replace(AppConstants.heightPlaceholder, String.valueOf(videoHeight));
		new AdvP3GFragmentEmbedUrlTask(this).execute();
		return rootView;
	}

	/**
	 * Stores streamUrl as currentUrl, so completion and play taps replay the latest URL.
	 */
	public final void playVideo(String streamUrl) {
		Log.v("Tobin", "Playing Video of URL: " + streamUrl);
		this.currentUrl = streamUrl;
		try {
			// The URI is set only while not playing. The controller is attached but kept hidden.
			if (!videoView.isPlaying()) {
				mediaController = new MediaController(getContext());
				mediaController.setAnchorView(videoView);
				mediaController.setVisibility(View.GONE);
				videoView.setMediaController(mediaController);
				videoView.setVideoURI(Uri.parse(streamUrl));
			}
			// The pause icon shows the action the next tap performs; when a video is already
			// playing, only the icons change and the current source keeps playing.
			playButton.setImageResource(R.drawable.pause_icon_2);
			errorImage.setVisibility(View.GONE);
		} catch (Exception e) {
			Log.e("Error", String.valueOf(e.getMessage()));
			e.printStackTrace();
			// A failed URI setup starts a new stream lookup instead of showing the error; at 10 or
			// more the exception is only logged.
			if (retryCount < 10) {
				new AdvP3GFragmentVideoUrlTask(this).execute();
			}
		}
	}
}
