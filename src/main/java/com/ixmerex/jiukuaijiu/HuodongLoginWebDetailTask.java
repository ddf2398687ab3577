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

	protected final Object doInBackground(Object[] paramArrayOfObject)
	{
		String str = ((String[]) paramArrayOfObject)[0];
		return DataFetcher.fetchItemDetail(str);
	}

	/**
	 * Copies the detail into extras for HuodongDetailsActivity.
	 */
	protected final void onPostExecute(Object result)
	{
		HuodongDetail huodongDetail = (HuodongDetail) result;
		Intent localIntent = new Intent(this.loginWebActivity,
				HuodongDetailsActivity.class);
		localIntent.putExtra("num_iid", huodongDetail.numIid);
		localIntent.putExtra("title", huodongDetail.title);
		localIntent.putExtra("nick", huodongDetail.nick);
		localIntent.putExtra("pic_url", huodongDetail.picUrl);
		localIntent.putExtra("origin_price", huodongDetail.originPrice);
		localIntent.putExtra("now_price", huodongDetail.nowPrice);
		localIntent.putExtra("ixmerex_price", huodongDetail.ixmerexPrice);
		localIntent.putExtra("discount", huodongDetail.discount);
		localIntent.putExtra("item_count", huodongDetail.itemCount);
		localIntent.putExtra("times", huodongDetail.times);
		localIntent.putExtra("read", huodongDetail.read);
		localIntent.putExtra("num_iid", huodongDetail.numIid);
		localIntent.putExtra("phone", huodongDetail.phone);
		localIntent.putExtra("statu", huodongDetail.statu);
		localIntent.putExtra("isJoin", huodongDetail.isJoin);
		localIntent.putExtra("joinNum", huodongDetail.joinNum);
		// Start times go as a count plus indexed keys. Three times give starttimecount 3 and
		// starttime0 to starttime2.
		localIntent.putExtra("starttimecount", huodongDetail.startTimes.length);
		for (int i = 0; i < huodongDetail.startTimes.length; i++)
			localIntent.putExtra("starttime" + i, huodongDetail.startTimes[i]);
		// Defaults to false when HuodongLoginWebResultTask never set it.
		localIntent.putExtra(
				"ischoujiangtime",
				this.loginWebActivity.getIntent().getBooleanExtra(
						"ischoujiangtime", false));
		this.loginWebActivity.startActivity(localIntent);
		// The login screen is finished so back does not return to it.
		this.loginWebActivity.finish();
	}
}
