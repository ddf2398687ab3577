package com.ixmerex.jiukuaijiu;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

import com.ixmerex.adapter.RankAdapter;
import com.ixmerex.api.DataFetcher;

/**
 * Loads ranking titles with cacheMode. Mode 0 builds a new adapter. Mode 1 reuses rankingAdapter,
 * which must already exist from a mode 0 load.
 */
final class RankingLoadTask extends AsyncTask<String, Void, List> {
	final SearchRankingActivity activity;
	private int mode = 0;
	private int cacheMode = 0;

	public RankingLoadTask(final SearchRankingActivity activity, int mode,
			int cacheMode) {
		this.activity = activity;
		this.cacheMode = cacheMode;
		this.mode = mode;
	}

	@Override
	protected final void onPreExecute() {
		activity.emptyImage.setVisibility(View.INVISIBLE);
		super.onPreExecute();
	}

	@Override
	protected final List doInBackground(final String... params) {
		return DataFetcher
				.fetchRankingTitles(cacheMode);
	}

	@Override
	protected final void onPostExecute(final List result) {
		// Set here on the UI thread, with the adapter below, so a tap never reads a list that the
		// rows don't show yet.
		activity.rankingItems = result;
		// A null or empty result shows emptyImage instead of the list. The adapter step below still
		// runs with that value.
		if (activity.rankingItems == null || activity.rankingItems.size() <= 0) {
			activity.loadingImage.setVisibility(View.INVISIBLE);
			activity.emptyImage.setVisibility(View.VISIBLE);
		} else {
			activity.loadingImage.setVisibility(View.INVISIBLE);
			activity.rankingView.setVisibility(View.VISIBLE);
		}
		if (mode == 0) {
			activity.rankingAdapter = new RankAdapter(activity,
					activity.rankingItems);
			activity.rankingList.setAdapter(activity.rankingAdapter);
		} else if (mode == 1) {
			// Any mode other than 0 or 1 only updates visibility.
			activity.rankingAdapter.items = activity.rankingItems;
			activity.rankingAdapter.notifyDataSetChanged();
			activity.rankingView.onRefreshComplete();
		}
	}
}
