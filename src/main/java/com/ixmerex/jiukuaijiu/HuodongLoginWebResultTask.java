/*
 * Asks the server, using the first execute argument, whether the lottery is open. The returned
 * ItemFlags then decide what the login screen's web view loads.
 */
package com.ixmerex.jiukuaijiu;

import android.os.AsyncTask;

import com.ixmerex.model.ItemFlags;
import com.ixmerex.api.DataFetcher;

final class HuodongLoginWebResultTask extends AsyncTask
{
	final HuodongLoginWebActivity loginWebActivity;

	HuodongLoginWebResultTask(HuodongLoginWebActivity activity)
	{
		this.loginWebActivity = activity;
	}

	protected final Object doInBackground(Object[] params)
	{
		return DataFetcher.fetchLotterySwitch(((String[]) params)[0]);
	}

	protected final void onPostExecute(Object result)
	{
		ItemFlags flags = (ItemFlags) result;
		// fetchFailed gives the error text, lotteryOn the login page, and neither of them the
		// no-event page.
		if (flags.fetchFailed)
		{
			// loadData shows the error text inline without making any request.
			this.loginWebActivity.webView.loadData(
					"<center>网络错误,请重试！</center>",
					"text/html; charset=UTF-8", null);
		}
		else if (flags.lotteryOn)
		{
			this.loginWebActivity.webView
					.loadUrl("https://m.shop-login.example/user/login/?reffer=http://api.shop-backend.example/h5/lottery/index.php");
			// Saved on this activity's own intent so that HuodongLoginWebDetailTask can forward it
			// as ischoujiangtime after login.
			this.loginWebActivity.getIntent().putExtra("ischoujiangtime",
					flags.openTime);
		}
		else
		{
			this.loginWebActivity.webView
					.loadUrl("http://api.shop-backend.example/h5/lottery/no_event.php");
		}
	}
}
