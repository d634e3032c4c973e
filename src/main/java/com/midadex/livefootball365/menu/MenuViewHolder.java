/*
 * Groups the two TextViews of a menu row that MenuAdapter.getView fills.
 */
package com.midadex.livefootball365.menu;

import android.widget.TextView;

final class MenuViewHolder{
    TextView channelName;
    TextView eventText;
    MenuViewHolder() {
    }
}
