/*
 * Click listener for a row's full-play area; it passes the position captured at bind time to the
 * adapter's openChannel.
 */
package com.midadex.livefootball365.channels;

import android.view.View;

final class FullPlayClickListener implements View.OnClickListener {
    final ChannelAdapter adapter;
    final int position;

    FullPlayClickListener(ChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.openChannel(this.position);
    }
}
