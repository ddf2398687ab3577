/*
 * Click listener for the activity detail screen's share button, sending plain text through a
 * chooser titled 分享.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Intent;
import android.view.View;

final class HuodongShareClickListener implements View.OnClickListener
{
	final HuodongDetailsActivity huodongActivity;

	HuodongShareClickListener(HuodongDetailsActivity activity)
	{
		this.huodongActivity = activity;
	}

	/**
	 * Shares the item's title as plain text through the system chooser.
	 */
	public final void onClick(View v)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The text is the "title" extra of the intent that opened the screen, or null when that
		// extra is missing.
		intent.putExtra(Intent.EXTRA_TEXT, this.huodongActivity
				.getIntent().getStringExtra("title"));
		this.huodongActivity.startActivity(Intent.createChooser(intent,
				"分享"));
	}
}
