/*
 * Hides the play button and the links list of an IptvVideoFragment. VideoPlayerPlayPauseListener
 * posts it 3000 ms after a pause.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class HideFragmentControlsRunnable implements Runnable {
    final IptvVideoFragment fragment;

    HideFragmentControlsRunnable(IptvVideoFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.playButton.setVisibility(View.GONE);
        fragment.linksRecycler.setVisibility(View.GONE);
    }
}
