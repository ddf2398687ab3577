/*
 * Runs a keyword search from a tapped ranking row. The row's text becomes keywords and title for
 * SortItemListActivity in mode 6, and the ranking screen then closes.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class RankingItemClickListener implements
		AdapterView.OnItemClickListener {
	final SearchRankingActivity activity;

	RankingItemClickListener(final SearchRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		Intent intent = new Intent(activity, SortItemListActivity.class);
		// position minus 1 skips the list's first row, so position 1 reads rankingItems index 0.
		intent.putExtra("keywords", (String)activity.rankingItems.get(position - 1));
		intent.putExtra("title", (String)activity.rankingItems.get(position - 1));
		intent.putExtra("mode", 6);
		activity.startActivity(intent);
		activity.finish();
	}
}
