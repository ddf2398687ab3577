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
	public final void onClick(View paramView)
	{
		Intent localIntent = new Intent(Intent.ACTION_SEND);
		localIntent.setType("text/plain");
		localIntent.putExtra(Intent.EXTRA_TEXT, this.huodongActivity
				.getIntent().getStringExtra("title"));
		this.huodongActivity.startActivity(Intent.createChooser(localIntent,
				"分享"));
	}
}
