/*
 * Fragment that plays a stream whose address is resolved by LoadbalancerUrlTask. onCreateView
 * inflates the player layout and reads the page link from the arguments. It then wires the
 * prepared, error, touch, completion and click helpers, fills the page link's size placeholders
 * with the screen size in dp, and starts the task. The package-private views, pageUrl and
 * retryCount are shared with those helpers, and playVideo loads a URL into the VideoView.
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
 * Uses the same layout and controls as OFriendVideoFragment, but the address comes from
 * LoadbalancerUrlTask.
 */
public final class AdvVideoPlayerFragment extends Fragment
{
    /**
     * Shared with the helper listeners: AdvPreparedListener starts it, and pauseVideo and
     * playVideo check isPlaying.
     */
    VideoView videoView;
    private MediaController mediaController;
    private View rootView;
    ProgressBar progressBar;
    ImageView errorImage;
    ImageButton playButton;

    /**
     * Last URL given to playVideo; it is set before loading, so the value stays even if loading
     * throws.
     */
    String videoUrl = "";
    boolean resumeOnPrepare = false;
    String sourceUrl = "";
    /**
     * Page link from the arguments, with width and height placeholders replaced; AdvErrorListener
     * reports it when retries run out.
     */
    String pageUrl = "";
    private String pageParams = "";
    private int videoWidth;
    private int videoHeight;
    private String logTag = "Tavin" + this.getClass().getSimpleName();

    /**
     * Compared against 10 here and in AdvErrorListener to bound how many refetches are started.
     */
    int retryCount = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the Layout.
        rootView = inflater.inflate(R.layout.video_player_fragment_layout, container, false);

        // Get the widgets reference from XML Layout.
        videoView = rootView.findViewById(R.id.videoView);
        progressBar = rootView.findViewById(R.id.progressBar);
        errorImage = rootView.findViewById(R.id.errorMessage);

        progressBar = rootView.findViewById(R.id.progressBar);
        playButton = rootView.findViewById(R.id.play_button);

        // Get url to play from bundle.
        Bundle args = getArguments();
        // args must be non-null and hold streamLinkKey; a null pageUrl makes the replace calls
        // below throw.
        pageUrl = args.getString(AppConstants.streamLinkKey);
        sourceUrl = args.getString(AppConstants.httpHeaderKey);

        //Listeners
        videoView.setOnPreparedListener(new AdvPreparedListener(this));
        videoView.setOnErrorListener(new AdvErrorListener(this));
        videoView.setOnTouchListener(new AdvTouchListener(this));
        videoView.setOnCompletionListener(new FragmentCompletionListener(this));
        playButton.setOnClickListener(new FragmentPlayClickListener(this));

        // Set height & width of video
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills metrics with the default display size in pixels; the fragment must be attached for
        // getActivity() to return the activity.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: 1920 px tall at 480 dpi gives 640 dp, minus 30 gives 610; 1080 px wide gives
        // 360.
        videoHeight = toDensityPixels(metrics.heightPixels, getContext()) - 30;
        videoWidth = toDensityPixels(metrics.widthPixels, getContext());
        // Every occurrence of each placeholder is replaced, so with the numbers above the link
        // would carry 360 and 610.
        pageUrl = pageUrl.replace(AppConstants.widthPlaceholder, String.valueOf(videoWidth));
        pageUrl = pageUrl.replace(AppConstants.heightPlaceholder, String.valueOf(videoHeight));

        // The task runs asynchronously, so the view is returned before any stream address is
        // known.
        new LoadbalancerUrlTask(this).execute();

        return rootView;
    }

    @Override
    public final void onPause()
    {
        super.onPause();
    }

    /**
     * Stops playback before calling super.onDestroy(). videoView is still null if onCreateView()
     * never ran, hence the check.
     */
    @Override
    public final void onDestroy()
    {
        if (videoView != null)
        {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Does nothing unless the video is playing. After pausing, it sets the play icon and reveals
     * the button for three seconds, but only if the button and progress bar were both hidden.
     */
    void pauseVideo()
    {
        if (videoView.isPlaying())
        {
            videoView.pause();
            playButton.setImageResource(R.drawable.play_icon_2);
            if (progressBar.getVisibility() == View.GONE && playButton.getVisibility() == View.GONE)
            {
                playButton.setVisibility(View.VISIBLE);
                Handler h = new Handler();
                h.postDelayed(new FragmentHideButtonRunnable(this), 3000);
            }
        }
    }

    /**
     * Stores url first. While nothing is playing, it builds a hidden MediaController anchored to
     * the VideoView and sets the URI, which starts preparation; AdvPreparedListener then calls
     * start(). If a video is already playing, only the icon and error image are updated. Any
     * exception starts another LoadbalancerUrlTask while retryCount is below 10.
     */
    public final void playVideo(final String url)
    {
        Log.v("Tavin", "Playing Video of URL: " + url);
        this.videoUrl = url;
        try
        {
            if (!videoView.isPlaying())
            {
                mediaController = new MediaController(getContext());
                mediaController.setAnchorView(videoView);

                Uri uri = Uri.parse(url);

                // Keeps the controller invisible; the custom play button and touch listener drive
                // playback.
                mediaController.setVisibility(View.GONE);

                videoView.setMediaController(mediaController);
                videoView.setVideoURI(uri);
            }
            else if (!videoView.isPlaying() && resumeOnPrepare)
            {
                videoView.start();
            }
            // Reached after either branch, so the pause icon shows even before the new stream has
            // prepared.
            playButton.setImageResource(R.drawable.pause_icon_2);
            errorImage.setVisibility(View.GONE);
        }
        catch (Exception e)
        {
            Log.e("Error", String.valueOf(e.getMessage()));
            e.printStackTrace();

            // Besides the error listener, this is the other place a refetch is started when
            // loading fails.
            if (retryCount < 10)
            {
                new LoadbalancerUrlTask(this).execute();
            }
        }
    }

    /**
     * Divides by density/160 and truncates. At 480 dpi 1080 px gives 360, at 240 dpi 720.
     */
    private static int toDensityPixels(int pixels, Context context)
    {
        // densityDpi is the screen's dots per inch, for example 160, 240 or 480.
        int density = context.getResources().getDisplayMetrics().densityDpi;

        // Converts screen pixels to density-independent pixels using the 160 dpi baseline.
        return (int) (pixels / (density / 160f));
    }
}
