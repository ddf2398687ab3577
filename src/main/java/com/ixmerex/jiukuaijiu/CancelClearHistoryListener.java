/*
 * Negative-button handler for the clear-history dialog. Its onClick is empty, so choosing it only
 * closes the dialog and leaves the history as it was.
 */
package com.ixmerex.jiukuaijiu;

import android.content.DialogInterface;

final class CancelClearHistoryListener implements
		DialogInterface.OnClickListener {
	final ClearHistoryClickListener parent;

	CancelClearHistoryListener(final ClearHistoryClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

	}
}
