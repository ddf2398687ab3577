/*
 * Sends the "title" extra of the intent that started the list as plain text through a chooser
 * titled 分享; a missing extra leaves the text null.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Intent;
import android.view.View;

/**
 * Shares the list's title through the system chooser.
 */
final class ListShareClickListener implements View.OnClickListener
{
	final ItemListActivity listActivity;

	ListShareClickListener(ItemListActivity activity)
	{
		this.listActivity = activity;
	}

	public final void onClick(View v)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, this.listActivity.getIntent().getStringExtra("title"));
		this.listActivity.startActivity(Intent.createChooser(intent, "分享"));
	}
}
