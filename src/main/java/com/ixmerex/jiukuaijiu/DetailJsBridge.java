/*
 * Script-callable methods that never touch views themselves: each posts a Runnable to the
 * activity's handler, so the change runs on that handler's thread. Neither string argument is
 * read; only the call matters.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;
import android.webkit.JavascriptInterface;

/**
 * The page's "repai" object. ItemDetailWebViewClient calls show(share_info()) and judgetips(html)
 * after every page; they run on the JavaBridge thread, so the views are changed through handler.
 */
final class DetailJsBridge {
	final ItemDetailActivity activity;

	DetailJsBridge(final ItemDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The page has share information: the share button, hidden when the page finished, shows
	 * again.
	 */
	@JavascriptInterface
	public final void show(final String shareInfo) {
		activity.handler.post(new Runnable() {
			public void run() {
				activity.shareButton.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * On an item's own page (type 0) the bottom bar and the favourite button, hidden when the page
	 * finished, show again.
	 */
	@JavascriptInterface
	public final void judgetips(final String html) {
		activity.handler.post(new Runnable() {
			public void run() {
				// type is read when the Runnable runs; for any other type, both views keep their
				// current visibility.
				if (activity.type == 0) {
					activity.bottomBar.setVisibility(View.VISIBLE);
					activity.favoriteIcon.setVisibility(View.VISIBLE);
				}
			}
		});
	}
}
