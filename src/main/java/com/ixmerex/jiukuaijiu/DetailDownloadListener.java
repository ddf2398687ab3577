/*
 * Handles a web view download by opening only its url with an ACTION_VIEW intent; the user agent,
 * disposition, type and length are ignored.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download from the page to an app that views the url.
 */
final class DetailDownloadListener implements DownloadListener {
	final ItemDetailActivity activity;

	DetailDownloadListener(final ItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// startActivity throws ActivityNotFoundException when no app can view the url.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
