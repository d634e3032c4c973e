/*
 * Row click handler that MatchListAdapter installs so a reused row drops its earlier summary
 * action.
 */
package com.midadex.livefootball365.scores;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	
	final  MatchListAdapter adapter;
	
	EmptyClickListener(MatchListAdapter adapter) {
		this.adapter = adapter;
	}


	// Matches without a summary ignore clicks
	@Override
	public final void onClick(View v) {
	}

	}
