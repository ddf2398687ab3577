/*
 * Steers the item detail web view. http and https links load in place and other schemes go to an
 * external app. Each finished page hides the native share, bottom and favorite controls, then
 * calls a JavaScript bridge named repai.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ItemDetailWebViewClient extends WebViewClient
{
	final ItemDetailActivity itemDetailActivity;

	ItemDetailWebViewClient(ItemDetailActivity activity)
	{
		this.itemDetailActivity = activity;
	}

	public final void onPageFinished(WebView view, String url)
	{
		if (this.itemDetailActivity.shareButton.getVisibility() == View.VISIBLE)
			this.itemDetailActivity.shareButton.setVisibility(View.GONE);
		this.itemDetailActivity.bottomBar.setVisibility(View.GONE);
		this.itemDetailActivity.favoriteIcon.setVisibility(View.GONE);
		view.loadUrl("javascript:window.repai.show(share_info());");
		view
				.loadUrl("javascript:window.repai.judgetips(document.getElementsByTagName('html')[0].innerHTML);");
		super.onPageFinished(view, url);
	}

	public final boolean shouldOverrideUrlLoading(WebView view,
			String url)
	{
		Uri uri = Uri.parse(url);
		if ((uri.getScheme().equals("http"))
				|| (uri.getScheme().equals("https")))
		{
			// An http or https URL containing tel: is neither loaded nor passed on, yet the method
			// still returns true.
			if (url.indexOf("tel:") < 0)
				view.loadUrl(url);
			return true;
		}
		// Other schemes are handed to an external app
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// If no app handles the scheme, the exception is swallowed and the detail screen stays
		// open.
		try
		{
			this.itemDetailActivity.startActivity(intent);
			this.itemDetailActivity.finish();
			return true;
		}
		catch (Exception e)
		{
		}
		return true;
	}
}
