/*
 * Closes the item detail screen. When isDefaultUrl is set, it first starts WelcomeAty, so the
 * welcome screen opens as this one finishes.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Intent;
import android.view.View;

final class ItemDetailCloseListener implements View.OnClickListener
{
	final ItemDetailActivity itemDetailActivity;

	ItemDetailCloseListener(ItemDetailActivity activity)
	{
		this.itemDetailActivity = activity;
	}

	public final void onClick(View v)
	{
		if (this.itemDetailActivity.isDefaultUrl)
		{
			this.itemDetailActivity.startActivity(new Intent(this.itemDetailActivity,
					WelcomeAty.class));
		}
		this.itemDetailActivity.finish();
	}
}
