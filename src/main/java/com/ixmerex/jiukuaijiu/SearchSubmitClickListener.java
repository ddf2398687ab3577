/*
 * Submits a typed search. Empty input only shows a toast. Otherwise the text is saved to history
 * with the current time, and SortItemListActivity opens in mode 6 before the input screen closes.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixmerex.model.SortableItem;

final class SearchSubmitClickListener implements View.OnClickListener {
	final SearchInputAty activity;

	SearchSubmitClickListener(final SearchInputAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Only a zero-length check is made, so whitespace-only text passes and is searched as
		// typed.
		if (activity.searchInput.getText().toString().length() == 0) {
			Toast.makeText(activity, "输入内容不能为空！", Toast.LENGTH_SHORT).show();
		} else {
			SortableItem item = new SortableItem(activity.searchInput.getText()
					.toString(), System.currentTimeMillis());
			// History is added before the launch, so the entry exists even though this screen
			// finishes right after.
			activity.addHistory(item);
			Intent intent = new Intent(activity, SortItemListActivity.class);
			intent.putExtra("keywords", activity.searchInput.getText()
					.toString());
			intent.putExtra("title", activity.searchInput.getText().toString());
			intent.putExtra("mode", 6);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
