package com.ixmerex.ui;

import android.content.DialogInterface;

/**
 * 取消清除缓存
 */
final class CacheClearCancelListener implements
		DialogInterface.OnClickListener {

	/** The owner. */
	private final CacheClearListener owner;

	/**
	 * Instantiates a new cache clear cancel listener.
	 *
	 * @param owner the owner
	 */
	CacheClearCancelListener(CacheClearListener owner) {
		this.owner = owner;
	}

	/**
	 * Left empty: the dialog button already dismisses the dialog, and nothing is kept or deleted.
	 */
	public final void onClick(DialogInterface dialog, int which) {

	}

}
