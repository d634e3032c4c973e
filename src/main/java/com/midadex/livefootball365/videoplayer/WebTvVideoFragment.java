/*
 * Hosts a VideoView fragment that plays a stream address resolved from its arguments. onCreateView
 * reads the page URL and header parameters, fills in the screen size in density-independent units,
 * and starts VideoPlayerStreamUrlTask. That task calls playVideo with the resolved address.
 * Listener classes sharing the package read and change the package-private views and fields for
 * pause, replay, touch and retry handling. Only fetchTryCount limits retries: playVideo starts
 * another fetch when setting the URI throws and fewer than ten fetches have run.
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
import com.linkedin.urls.Url;
import com.linkedin.urls.detection.UrlDetector;
import com.linkedin.urls.detection.UrlDetectorOptions;
import com.midadex.livefootball365.util.AppConstants;

import java.util.List;

public final class WebTvVideoFragment extends Fragment {
	private int videoWidth;
	VideoView videoView;
	ProgressBar progressBar;
	ImageView errorImage;
	ImageButton playButton;
	private MediaController mediaController;
	/**
	 * The address last passed to playVideo, which completion and play clicks replay.
	 */
	String videoUrl = "";
	/**
	 * Set true by the play-button listener on pause and false on resume.
	 */
	boolean userPaused = false;
	/**
	 * Parameter list read by the fetch task to pick a referrer value.
	 */
	String sourceParams = "";
	String pageUrl = "";
	private String logTag = "Rowan" + this.getClass().getSimpleName();
	private View rootView;
	/**
	 * Incremented by each VideoPlayerStreamUrlTask run and compared with 10 in playVideo.
	 */
	int fetchTryCount = 0;
	private int videoHeight;

	/**
	 * Divides by densityDpi/160 and truncates. For example, 1920 px at 480 dpi gives 640, and at
	 * 240 dpi 1280.
	 */
	private static int scaleForDensity(int pixels, Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) (pixels / (metrics.densityDpi / 160f));
	}

	/**
	 * Returns the first URL detected in HTML markup (a quote ends a URL) containing m3u8, with
	 * quotes, commas and semicolons stripped, or an empty string if there is none.
	 */
	public static String extractM3u8Url(String playerScript) {
		String resultStr = "";
		// HTML options make the detector treat quotes as URL boundaries; URLs are checked in the
		// order detect returns them.
		UrlDetector parser =new UrlDetector(playerScript, UrlDetectorOptions.HTML);
		List<Url> found = parser.detect();
		for (Url url : found) {
			if (url.getFullUrl().contains("m3u8")) {
				resultStr = url
						.getFullUrl().replaceAll("'","")
						.replaceAll(",", "").replaceAll(";", "");
				break;
			}
		}
		return resultStr;
	}

	// Pauses playback and briefly shows the play button.
	static void pausePlayback(WebTvVideoFragment fragment) {
		// Nothing happens when the video is not playing, so a second call does not re-show the
		// button.
		if (fragment.videoView.isPlaying()) {
			fragment.videoView.pause();
			fragment.playButton.setImageResource(R.drawable.play_icon_2);
			// The button is shown only once loading is done and it is hidden, with the hide
			// scheduled 3000 ms later.
			if (fragment.progressBar.getVisibility() == View.GONE
					&& fragment.playButton.getVisibility() == View.GONE) {
				fragment.playButton.setVisibility(View.VISIBLE);
				Handler h = new Handler();
				h.postDelayed(new VideoPlayerHideButtonRunnable(fragment), 3000);
			}
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// videoView is null if onCreateView never ran, so playback is stopped only when the view
		// exists.
		if (videoView != null) {
			videoView.stopPlayback();
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(
				 com.midadex.livefootball365.R.layout.video_player_fragment_layout,
				container, false);
		videoView = rootView
				.findViewById(R.id.videoView);
		progressBar = rootView
				.findViewById(R.id.progressBar);
		errorImage = rootView
				.findViewById(R.id.errorMessage);
		progressBar = rootView
				.findViewById(R.id.progressBar);
		playButton = rootView
				.findViewById(R.id.play_button);
		// Arguments must be set before the view is created; streamLinkKey supplies the page URL
		// and httpHeaderKey the referrer source.
		Bundle arguments = this.getArguments();
		pageUrl = arguments.getString(AppConstants.streamLinkKey);
		sourceParams = arguments.getString(AppConstants.httpHeaderKey);
		videoView.setOnPreparedListener(new WebTvFragmentPreparedListener(this));
		videoView.setOnErrorListener(new WebTvFragmentErrorListener(this));
		videoView.setOnTouchListener(new WebTvFragmentTouchListener(this));
		videoView.setOnCompletionListener(new WebTvFragmentCompletionListener(this));
		playButton.setOnClickListener(new VideoPlayerPlayClickListener(this));
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// At 480 dpi, a 1920×1080 px screen gives a height of 640−30=610 and a width of 360.
		videoHeight = scaleForDensity(metrics.heightPixels, getContext())-30;
		videoWidth = scaleForDensity(metrics.widthPixels, getContext());
		// The placeholders in the page URL become the dp sizes, such as 360 and 610, before the
		// page is fetched.
		pageUrl=pageUrl.replace(AppConstants.widthPlaceholder, String.valueOf(videoWidth));
		pageUrl=pageUrl.replace(AppConstants.heightPlaceholder, String.valueOf(videoHeight));
		// The fetch runs asynchronously; playback begins only when its onPostExecute calls
		// playVideo.
		new VideoPlayerStreamUrlTask(this).execute();
		return rootView;
	}

	@Override
	public final void onCreate(Bundle savedState) {
		super.onCreate(savedState);
	}

	/**
	 * Records streamLink as videoUrl before trying to play, so later replays use it even if
	 * loading fails.
	 */
	public final void playVideo(String streamLink) {
		Log.v("Rowan", "Playing Video of URL: "+ streamLink);
		this.videoUrl=streamLink;
		Uri video_uri = null;
		try {
			// A new URI is set only when nothing is playing. If a stream is already playing, only
			// the icon and error image are updated.
			if (!videoView.isPlaying()) {
				mediaController = new MediaController(getContext());
				mediaController.setAnchorView(videoView);
				video_uri = Uri.parse(streamLink);
				// The controller is attached but hidden, so the custom play button is the only
				// visible control.
				mediaController.setVisibility(View.GONE);
				videoView.setMediaController(mediaController);
				videoView.setVideoURI(video_uri);
			} else if ((!videoView.isPlaying()) && userPaused) {
				videoView.start();
			}
			playButton.setImageResource(R.drawable.pause_icon_2);
			errorImage.setVisibility(View.GONE);
		} catch (Exception e) {
			Log.e("Error", String.valueOf(e.getMessage()));
			e.printStackTrace();
			if (fetchTryCount < 10) {
				new VideoPlayerStreamUrlTask(this).execute();
			}
		}
	}

}
