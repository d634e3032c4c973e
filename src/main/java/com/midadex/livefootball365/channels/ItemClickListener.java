/*
 * Click listener for a whole row; like the full-play listener, it passes the position captured at
 * bind time to openChannel.
 */
package com.midadex.livefootball365.channels;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final ChannelAdapter adapter;
    final int position;

    ItemClickListener(ChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.openChannel(this.position);
    }
}
