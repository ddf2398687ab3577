/*
 * Positive-button handler of the clear-history dialog. It empties the in-memory history list,
 * hides its list view and shows the empty hint in its place.
 */
package com.ixmerex.jiukuaijiu;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

final class ConfirmClearHistoryListener implements
		DialogInterface.OnClickListener {

	final ClearHistoryClickListener parent;

	ConfirmClearHistoryListener(final ClearHistoryClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		parent.activity.historyList.clear();
		// The view is hidden rather than refreshed, since no adapter is notified here.
		parent.activity.historyListView.setVisibility(ListView.GONE);
		parent.activity.emptyHint.setVisibility(TextView.VISIBLE);
	}
}
