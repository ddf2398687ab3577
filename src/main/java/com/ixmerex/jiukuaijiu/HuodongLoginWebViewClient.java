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

	public final void onPageFinished(WebView paramWebView, String paramString)
	{
		this.loginWebActivity.progressBar.setVisibility(View.GONE);
		super.onPageFinished(paramWebView, paramString);
	}

	public final void onPageStarted(WebView paramWebView, String paramString,
			Bitmap paramBitmap)
	{
		this.loginWebActivity.progressBar.setVisibility(View.VISIBLE);
		// app_id is appended before the token check, so loginUrl always carries it.
		this.loginWebActivity.loginUrl = (paramString + "&app_id=YOUR_APP_ID");
		// A token in the URL means the login finished
		if (this.loginWebActivity.loginUrl.indexOf("token") > 0)
		{
			this.loginWebActivity.loadingLayout.setVisibility(View.VISIBLE);
			HuodongLoginWebDetailTask loginWebTask = new HuodongLoginWebDetailTask(
					this.loginWebActivity);
			String[] arrayOfString = new String[1];
			arrayOfString[0] = this.loginWebActivity.loginUrl;
			loginWebTask.execute(arrayOfString);
		}
		super.onPageStarted(paramWebView, paramString, paramBitmap);
	}

	/**
	 * Always returns true, so the WebView never follows a link on its own. Non-token URLs are
	 * loaded without the app_id.
	 */
	public final boolean shouldOverrideUrlLoading(WebView paramWebView,
			String paramString)
	{
		this.loginWebActivity.loginUrl = (paramString + "&app_id=YOUR_APP_ID");
		// A match at index 0 does not count as a token.
		if (this.loginWebActivity.loginUrl.indexOf("token") > 0)
		{
			this.loginWebActivity.loadingLayout.setVisibility(View.VISIBLE);
			HuodongLoginWebDetailTask loginWebTask = new HuodongLoginWebDetailTask(
					this.loginWebActivity);
			String[] arrayOfString = new String[1];
			arrayOfString[0] = this.loginWebActivity.loginUrl;
			loginWebTask.execute(arrayOfString);
		}
		else
		{
			paramWebView.loadUrl(paramString);
			this.loginWebActivity.loadingLayout.setVisibility(View.GONE);
		}
		return true;
	}
}
