/*
 * Asks for confirmation before clearing the search history. A tap builds and shows a yes/no
 * dialog: its positive button clears the list through ConfirmClearHistoryListener, and its
 * negative button does nothing.
 */
package com.ixmerex.jiukuaijiu;

import android.app.AlertDialog;
import android.view.View;

final class ClearHistoryClickListener implements View.OnClickListener {
	final SearchInputAty activity;

	ClearHistoryClickListener(final SearchInputAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		new AlertDialog.Builder(activity)
				.setTitle("九块九包邮")
				.setMessage("将彻底删除历史记录并且不能恢复！\n是否删除？")
				.setPositiveButton("是",
						new ConfirmClearHistoryListener(
								ClearHistoryClickListener.this))
				.setNegativeButton("否",
						new CancelClearHistoryListener(
								ClearHistoryClickListener.this)).create()
				.show();
	}
}
