/*
 * Hides the play button of the click listener's owner when run.
 */
package com.midadex.livefootball365.videoplayer;

import android.view.View;

final class HideAdvOverlayRunnable implements Runnable {
    final AdvP3GPlayClickListener clickListener;

    HideAdvOverlayRunnable(AdvP3GPlayClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final void run() {
        // GONE, unlike INVISIBLE, also removes the button from layout so it takes no space.
        this.clickListener.owner.playButton.setVisibility(View.GONE);
    }
}
