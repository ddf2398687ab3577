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

	public final void onPageFinished(WebView paramWebView, String paramString)
	{
		// After each load the share button, bottom bar and favorite icon are hidden, then
		// share_info and the page HTML are passed to window.repai.
		if (this.itemDetailActivity.shareButton.getVisibility() == View.VISIBLE)
			this.itemDetailActivity.shareButton.setVisibility(View.GONE);
		this.itemDetailActivity.bottomBar.setVisibility(View.GONE);
		this.itemDetailActivity.favoriteIcon.setVisibility(View.GONE);
		paramWebView.loadUrl("javascript:window.repai.show(share_info());");
		paramWebView
				.loadUrl("javascript:window.repai.judgetips(document.getElementsByTagName('html')[0].innerHTML);");
		super.onPageFinished(paramWebView, paramString);
	}

	public final boolean shouldOverrideUrlLoading(WebView paramWebView,
			String paramString)
	{
		Uri localUri = Uri.parse(paramString);
		if ((localUri.getScheme().equals("http"))
				|| (localUri.getScheme().equals("https")))
		{
			// http(s) links containing "tel:" are dropped. All others load in this WebView.
			if (paramString.indexOf("tel:") < 0)
				paramWebView.loadUrl(paramString);
			return true;
		}
		// Other schemes are handed to an external app
		Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
		// On success the detail screen closes. If no app takes the intent, the exception is
		// swallowed and the link does nothing.
		try
		{
			this.itemDetailActivity.startActivity(localIntent);
			this.itemDetailActivity.finish();
			return true;
		}
		catch (Exception localException)
		{
		}
		return true;
	}
}
