/*
 * Runnable that hides the play button of the BdixVideoFragment it was given by setting it to GONE.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class BdixFragmentHideButtonRunnable implements Runnable {
    final BdixVideoFragment fragment;

    BdixFragmentHideButtonRunnable(BdixVideoFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.playButton.setVisibility(View.GONE);
    }
}
