/*
 * Fragment that plays one channel from a list of alternative stream URLs passed as a single
 * ';'-separated argument. onCreateView builds the URL list, a horizontal VideoLinkAdapter list and
 * the player listeners, then starts the first URL. The listeners share state through
 * package-visible fields. currentUrl and currentIndex track the active link, fallbackDisabled
 * stops VideoPlayerErrorListener from moving on once the user picks a link, and pausedByUser
 * records a user pause. The link, error, completion and play/pause listeners all load streams
 * through playUrl.
 */
package com.midadex.livefootball365.videoplayer;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import java.util.ArrayList;

public final class IptvVideoFragment extends Fragment {
    private String logTag = "Tobin" + getClass().getSimpleName();
    private View rootView;
    VideoView videoView;
    ProgressBar loadingProgress;
    ImageView errorImage;
    ImageButton playButton;
    private VideoLinkAdapter linkAdapter;
    RecyclerView linksRecycler;
    private MediaController mediaController;
    String currentUrl = "";
    boolean fallbackDisabled = false;
    ArrayList urlList;
    /**
     * Position of currentUrl in urlList, set by playUrl. VideoLinkAdapter selects the row with
     * this index.
     */
    int currentIndex;
    boolean pausedByUser = false;

    public IptvVideoFragment() {
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // videoView is still null if onCreateView never ran, so playback is stopped only when the
        // view exists.
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater Inflater, ViewGroup Container, Bundle savedInstanceState)  {
        rootView = Inflater.inflate(R.layout.video_player_fragment_layout, Container, false);

        // Initialize views
        videoView = rootView.findViewById(R.id.videoView);
        loadingProgress = rootView.findViewById(R.id.progressBar);
        errorImage = rootView.findViewById(R.id.errorMessage);
        linksRecycler = rootView.findViewById(R.id.linksView);
        playButton = rootView.findViewById(R.id.play_button);


        // Example: "a;b;c" gives urlList [a, b, c] and playback starts with a. String.split drops
        // trailing empty parts, so "a;b;" gives [a, b].
        String addStringWithSeparator = getArguments().getString(AppConstants.streamLinkKey);
        String[] tmpUrls = addStringWithSeparator.split(";");
        urlList = new ArrayList<>();
        for (String url : tmpUrls)
            urlList.add(url);
        currentUrl = (String) urlList.get(0);
        linkAdapter = new VideoLinkAdapter(this, urlList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        linksRecycler.setLayoutManager(layoutManager);
        linksRecycler.setAdapter(linkAdapter);

        // The listeners are attached before playUrl, so the prepare, error and completion
        // callbacks are in place when setVideoURI starts loading.
        videoView.setOnPreparedListener(new VideoPlayerPreparedListener(this));
        videoView.setOnErrorListener(new VideoPlayerErrorListener(this));
        videoView.setOnTouchListener(new VideoPlayerTouchListener(this));
        videoView.setOnCompletionListener(new VideoPlayerCompletionListener(this));
        playButton.setOnClickListener(new VideoPlayerPlayPauseListener(this));

        playUrl(currentUrl);

        return rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void playUrl(String url) {
        Log.v("Tobin", "Playing Video of URL: " + url);
        // indexOf is -1 for a URL not in urlList, which leaves no row selected.
        // notifyDataSetChanged rebinds the rows so the highlight follows the new index.
        currentIndex = urlList.indexOf(url);
        linkAdapter.notifyDataSetChanged();

        currentUrl = url;
        try {
            // A new URI is loaded only when nothing is playing, which is why
            // VideoLinkClickListener stops playback before calling this. Setting the URI starts
            // preparation, and VideoPlayerPreparedListener then starts the video.
            if (!videoView.isPlaying()) {
                mediaController = new MediaController(getContext());
                mediaController.setAnchorView(videoView);
                Uri videoUri = Uri.parse(url);
                // The MediaController is kept hidden; the fragment's own play button and link list
                // serve as the on-screen controls.
                mediaController.setVisibility(View.GONE);
                videoView.setMediaController(mediaController);
                videoView.setVideoURI(videoUri);
            } else if (!videoView.isPlaying() && pausedByUser)
                videoView.start();
            // Shows the pause icon because a stream is now loading or playing, and hides the link
            // list until the next touch reveals it.
            playButton.setImageResource(R.drawable.pause_icon_2);
            errorImage.setVisibility(View.GONE);
            linksRecycler.setVisibility(View.GONE);

        } catch (Exception e) {
            // A failure is only logged, and the views keep the state they had before the failing
            // call.
            Log.e("Error", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
    }
}
