/*
 * Builds a plain-text share whose subject is the screen's title and whose body is the title, a
 * space and the url, shown in a chooser titled 分享.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Intent;
import android.view.View;

/**
 * Shares the page's title and url through the system chooser.
 */
final class ShareButtonListener implements View.OnClickListener {
	final ItemDetailActivity activity;

	ShareButtonListener(final ItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.title);
		// A null title or url becomes the text null in the body.
		intent.putExtra(Intent.EXTRA_TEXT, activity.title + " " + activity.url);
		activity.startActivity(Intent.createChooser(intent, "分享"));
	}
}
