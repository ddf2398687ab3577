/*
 * Receives the item id as its first parameter, fills goodsItem and loads that id's price rows off
 * the UI thread. Then, on the UI thread, it hides the loading image, shows the empty image when no
 * rows came back, binds the rows to the list and marks the activity ready.
 */
package com.ixmerex.jiukuaijiu;

import android.os.AsyncTask;
import android.view.View;

import com.ixmerex.adapter.PriceAdapter;
import com.ixmerex.api.DataFetcher;

/**
 * Loads the similar-price rows for the item id taken from the url into the layer's list.
 */
final class UrlIdExtractTask extends AsyncTask<String, Void, Void> {
	final ItemDetailActivity activity;

	UrlIdExtractTask(final ItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Void doInBackground(final String... params) {
		// The current item, as the favourite and collect buttons save it.
		activity.goodsItem.id = params[0];
		activity.goodsItem.title = activity.title;
		activity.items = DataFetcher.fetchChajiaList(params[0], 0);
		return null;
	}

	@Override
	protected final void onPostExecute(final Void result) {
		activity.loadingImage.setVisibility(View.INVISIBLE);
		// No rows: the empty image stays in the layer instead of the list.
		if (activity.items.size() <= 0) {
			activity.emptyImage.setVisibility(View.VISIBLE);
		}
		activity.detailAdapter = new PriceAdapter(activity, activity.items);
		activity.listView.setAdapter(activity.detailAdapter);
		// Set last, after the adapter, so the buttons that check it never open an unfilled layer.
		activity.isReady = true;
	}
}
