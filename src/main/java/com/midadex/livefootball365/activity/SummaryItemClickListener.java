/*
 * Opens LiveScoreActivity for a tapped summary row, sending its gameId under the same "match_id"
 * extra key the cricket list uses. Rows with an empty gameId ignore the tap.
 */
package com.midadex.livefootball365.activity;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

final class SummaryItemClickListener implements View.OnClickListener {

    final SummaryAdapter adapter;
    final int position;

    SummaryItemClickListener(SummaryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {

        if(((String)((HashMap) adapter.items.get(position)).get("gameId")).length()>0)
        adapter.activity.startActivity(new Intent(adapter.activity, LiveScoreActivity.class).putExtra("match_id", (String)((HashMap) adapter.items.get(position)).get("gameId")));

    }
}
