/*
 * Ends the list activity with finish() and sets no result, so a caller waiting for one gets
 * RESULT_CANCELED.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

/**
 * Closes the list and returns to the screen that opened it.
 */
final class ListBackClickListener implements View.OnClickListener
{
	final ItemListActivity listActivity;

	ListBackClickListener(ItemListActivity activity)
	{
		this.listActivity = activity;
	}

	public final void onClick(View v)
	{
		this.listActivity.finish();
	}
}
