/*
 * Reruns a past search when a history row is tapped. It bumps that entry's priority, then opens
 * SortItemListActivity in mode 6 with the entry's label as both keywords and title. Finally it
 * closes the input screen.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixmerex.model.SortableItem;

final class HistoryItemClickListener implements
		AdapterView.OnItemClickListener {
	final SearchInputAty activity;

	HistoryItemClickListener(final SearchInputAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		((SortableItem)activity.historyList.get(position)).priority++;
		// position indexes historyList directly with no header offset, unlike the ranking and shop
		// taps, which subtract 1.
		Intent intent = new Intent(activity, SortItemListActivity.class);
		intent.putExtra("keywords", ((SortableItem)activity.historyList.get(position)).label);
		intent.putExtra("title", ((SortableItem)activity.historyList.get(position)).label);
		intent.putExtra("mode", 6);
		activity.startActivity(intent);
		activity.finish();
	}

}
