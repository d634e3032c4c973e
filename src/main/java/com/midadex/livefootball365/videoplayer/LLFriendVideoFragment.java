/*
 * Fragment that plays a scraped live stream in a VideoView with an overlay play/pause button, a
 * spinner and an error image. onCreateView wires up the listener classes, fills the page URL's
 * size placeholders with the screen size in dp and starts LLFriendFragmentUrlFetchTask, whose
 * result arrives in playVideo. The listeners share the fragment's package fields: videoUrl is
 * reused on completion and resume, paused is set by the play button, and retryCount caps
 * refetches. Playback starts in LLFriendFragmentPreparedListener once the URI set by playVideo is
 * prepared.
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

public final class LLFriendVideoFragment extends Fragment {

    VideoView videoView;
    private MediaController mediaController;
    /**
     * The last URL passed to playVideo; the completion and play/pause listeners replay it.
     */
    String videoUrl = "";
    ProgressBar progressBar;
    ImageView errorImage;
    ImageButton playButton;
    /**
     * True after the user pauses with the play button; playVideo reads it.
     */
    boolean paused;
    /**
     * Refetch attempts so far, raised by the error listener and by playVideo's catch, both of
     * which stop at 10.
     */
    int retryCount;
    private View rootView;
    private int videoHeight;
    private int videoWidth;
    /**
     * The stream page URL from the arguments, with its width and height placeholders replaced in
     * onCreateView. The fetch task loads it, and the error listener reports it.
     */
    String pageUrl;
    /**
     * A header value from the arguments that the fetch task splits to get its referrer.
     */
    String sourceUrl;
    private String tag;
    private String TAG;

    public LLFriendVideoFragment() {
        this.paused = false;
        this.sourceUrl = "";
        this.pageUrl = "";
        this.tag = "";
        this.TAG = "Tovan" + LLFriendVideoFragment.class.getSimpleName();
        this.retryCount = 0;
    }

    /**
     * Divides by densityDpi/160 and truncates. At 480 dpi 1920 px gives 640, at 240 dpi 1280.
     */
    private static int pixelsToDp(int i, Context context) {
        return (int) (i / (context.getResources().getDisplayMetrics().densityDpi / 160f));
    }

    // Pauses playback and briefly shows the play button.
    static void pauseVideo(LLFriendVideoFragment fragment) {
        // Does nothing unless the video is playing.
        if (fragment.videoView.isPlaying()) {
            fragment.videoView.pause();
            fragment.playButton.setImageResource(R.drawable.play_icon_2);
            // The button is shown and queued to hide only if nothing else is visible. After a
            // play-button tap it is already visible, so this path queues no hide and it stays up.
            if (fragment.progressBar.getVisibility() == View.GONE && fragment.playButton.getVisibility() == View.GONE) {
                fragment.playButton.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new LLFriendFragmentHideButtonTask(fragment), 3000L);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // videoView is only set in onCreateView, so this guards a fragment destroyed before its
        // view was created.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.video_player_fragment_layout, viewGroup, false);
        videoView = rootView.findViewById(R.id.videoView);
        progressBar = rootView.findViewById(R.id.progressBar);
        errorImage = rootView.findViewById(R.id.errorMessage);
        progressBar = rootView.findViewById(R.id.progressBar);
        playButton = rootView.findViewById(R.id.play_button);
        // Listeners are attached before the fetch starts, because its result calls playVideo and
        // the prepared and error callbacks follow from that.
        videoView.setOnPreparedListener(new LLFriendFragmentPreparedListener(this));
        videoView.setOnErrorListener(new LLFriendFragmentErrorListener(this));
        videoView.setOnTouchListener(new LLFriendFragmentTouchListener(this));
        videoView.setOnCompletionListener(new LLFriendFragmentCompletionListener(this));
        playButton.setOnClickListener(new LLFriendFragmentPlayPauseListener(this));
        // The arguments must be present and hold the stream link, since pageUrl is dereferenced by
        // replace below.
        Bundle arguments = getArguments();
        pageUrl = arguments.getString(AppConstants.streamLinkKey);
        sourceUrl = arguments.getString(AppConstants.httpHeaderKey);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Sizes are in dp: 1080 by 1920 px at 480 dpi give a width of 360 and a height of 640
        // minus 30, which is 610.
        videoHeight = pixelsToDp(displayMetrics.heightPixels, getContext()) - 30;
        videoWidth = pixelsToDp(displayMetrics.widthPixels, getContext());
        pageUrl = pageUrl.replace(AppConstants.widthPlaceholder, String.valueOf(videoWidth));
        pageUrl = pageUrl.replace(AppConstants.heightPlaceholder, String.valueOf(videoHeight));
        // Started last, after every view field is set, because onPostExecute calls playVideo,
        // which uses them.
        new LLFriendFragmentUrlFetchTask(this).execute(new String[0]);
        return rootView;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Stores the URL so that completion and play taps reuse it. If not playing, a hidden
     * MediaController is attached and the URI is set. Playback then starts from
     * LLFriendFragmentPreparedListener.
     */
    public final void playVideo(String str) {
        String str2 = "Error";
        Log.v("Tovan", "Playing Video of URL: " + str);
        videoUrl = str;
        try {
            // While the video is already playing, the stream is left as it is, and only the icon
            // and error image below are updated.
            if (videoView.isPlaying()) {
                if (!videoView.isPlaying() && paused) {
                    videoView.start();
                }
            } else {
                mediaController = new MediaController(getContext());
                mediaController.setAnchorView(videoView);
                Uri parse = Uri.parse(str);
                mediaController.setVisibility(View.GONE);
                videoView.setMediaController(mediaController);
                videoView.setVideoURI(parse);
            }
            // The pause icon is shown because playback is expected to start once the URI is
            // prepared.
            playButton.setImageResource(R.drawable.pause_icon_2);
            errorImage.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e(str2, String.valueOf(e.getMessage()));
            e.printStackTrace();
            // Shares the retryCount cap with LLFriendFragmentErrorListener, so there are at most 10
            // refetches in total.
            if (retryCount < 10) {
                retryCount++;
                new LLFriendFragmentUrlFetchTask(this).execute(new String[0]);
            }
        }
    }
}
