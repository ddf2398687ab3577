/*
 * Watches the login web view. A progress bar shows while pages load. Each new URL gets an app_id
 * parameter appended and is kept in loginUrl. Once a URL contains token, loadingLayout is shown
 * and HuodongLoginWebDetailTask fetches the detail for it.
 */
package com.ixmerex.jiukuaijiu;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HuodongLoginWebViewClient extends WebViewClient
{
	final HuodongLoginWebActivity loginWebActivity;

	HuodongLoginWebViewClient(HuodongLoginWebActivity activity)
	{
		this.loginWebActivity = activity;
	}

	public final void onPageFinished(WebView view, String url)
	{
		this.loginWebActivity.progressBar.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}

	public final void onPageStarted(WebView view, String url,
			Bitmap favicon)
	{
		this.loginWebActivity.progressBar.setVisibility(View.VISIBLE);
		// Example: a URL ending ?token=abc becomes ?token=abc&app_id=..., which passes the check
		// below because token sits past index 0.
		this.loginWebActivity.loginUrl = (url + "&app_id=YOUR_APP_ID");
		// A token in the URL means the login finished
		if (this.loginWebActivity.loginUrl.indexOf("token") > 0)
		{
			this.loginWebActivity.loadingLayout.setVisibility(View.VISIBLE);
			HuodongLoginWebDetailTask loginWebTask = new HuodongLoginWebDetailTask(
					this.loginWebActivity);
			loginWebTask.execute(new String[] { this.loginWebActivity.loginUrl });
		}
		super.onPageStarted(view, url, favicon);
	}

	public final boolean shouldOverrideUrlLoading(WebView view,
			String url)
	{
		this.loginWebActivity.loginUrl = (url + "&app_id=YOUR_APP_ID");
		if (this.loginWebActivity.loginUrl.indexOf("token") > 0)
		{
			this.loginWebActivity.loadingLayout.setVisibility(View.VISIBLE);
			HuodongLoginWebDetailTask loginWebTask = new HuodongLoginWebDetailTask(
					this.loginWebActivity);
			loginWebTask.execute(new String[] { this.loginWebActivity.loginUrl });
		}
		else
		{
			// Returning true below stops the WebView's own load, so other URLs are loaded here by
			// hand, without the appended app_id.
			view.loadUrl(url);
			this.loginWebActivity.loadingLayout.setVisibility(View.GONE);
		}
		return true;
	}
}
