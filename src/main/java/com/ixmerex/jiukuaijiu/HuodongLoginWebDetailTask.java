/*
 * Fetches an event's item detail from the post-login URL, then opens HuodongDetailsActivity with
 * the fields copied into intent extras and finishes the login screen. HuodongLoginWebViewClient
 * starts it once a URL carries a token.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Intent;
import android.os.AsyncTask;

import com.ixmerex.model.HuodongDetail;
import com.ixmerex.api.DataFetcher;

final class HuodongLoginWebDetailTask extends AsyncTask
{
	final HuodongLoginWebActivity loginWebActivity;

	HuodongLoginWebDetailTask(HuodongLoginWebActivity activity)
	{
		this.loginWebActivity = activity;
	}

	protected final Object doInBackground(Object[] params)
	{
		return DataFetcher.fetchItemDetail(((String[]) params)[0]);
	}

	protected final void onPostExecute(Object result)
	{
		HuodongDetail huodongDetail = (HuodongDetail) result;
		Intent intent = new Intent(this.loginWebActivity,
				HuodongDetailsActivity.class);
		intent.putExtra("num_iid", huodongDetail.numIid);
		intent.putExtra("title", huodongDetail.title);
		intent.putExtra("nick", huodongDetail.nick);
		intent.putExtra("pic_url", huodongDetail.picUrl);
		intent.putExtra("origin_price", huodongDetail.originPrice);
		intent.putExtra("now_price", huodongDetail.nowPrice);
		intent.putExtra("ixmerex_price", huodongDetail.ixmerexPrice);
		intent.putExtra("discount", huodongDetail.discount);
		intent.putExtra("item_count", huodongDetail.itemCount);
		intent.putExtra("times", huodongDetail.times);
		intent.putExtra("read", huodongDetail.read);
		intent.putExtra("num_iid", huodongDetail.numIid);
		intent.putExtra("phone", huodongDetail.phone);
		intent.putExtra("statu", huodongDetail.statu);
		intent.putExtra("isJoin", huodongDetail.isJoin);
		intent.putExtra("joinNum", huodongDetail.joinNum);
		// startTimes are flattened into a count plus indexed keys: two start times give
		// starttimecount 2, starttime0 and starttime1.
		intent.putExtra("starttimecount", huodongDetail.startTimes.length);
		for (int i = 0; i < huodongDetail.startTimes.length; i++)
			intent.putExtra("starttime" + i, huodongDetail.startTimes[i]);
		// HuodongLoginWebResultTask stored this flag on the login screen's intent; it reads as
		// false if that task never set it.
		intent.putExtra(
				"ischoujiangtime",
				this.loginWebActivity.getIntent().getBooleanExtra(
						"ischoujiangtime", false));
		this.loginWebActivity.startActivity(intent);
		// Finishing takes the login page off the back stack once the details screen is launched.
		this.loginWebActivity.finish();
	}
}
