/*
 * Opens LiveScoreActivity for a tapped cricket match row, passing the row's "match_id" map value
 * as the "match_id" extra; the position is fixed when the adapter binds the row.
 */
package com.midadex.livefootball365.activity;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

final class CricketMatchClickListener implements View.OnClickListener{

    final CricketMatchesAdapter adapter;
    final int position;

    CricketMatchClickListener(CricketMatchesAdapter adapter, int position){
        this.adapter=adapter;
        this.position=position;
    }

    public final void onClick(View view) {

        adapter.activity.startActivity(new Intent(adapter.activity, LiveScoreActivity.class).putExtra("match_id", (String)((HashMap) adapter.items.get(position)).get("match_id")));

    }
}
