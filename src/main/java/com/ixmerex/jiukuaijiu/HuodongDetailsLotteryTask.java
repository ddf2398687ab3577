/*
 * Fetches the lottery join flag for the given phone number in the background and reports the
 * outcome on the draw button.
 */
package com.ixmerex.jiukuaijiu;

import android.os.AsyncTask;

import com.ixmerex.api.DataFetcher;

final class HuodongDetailsLotteryTask extends AsyncTask
{
	final HuodongDetailsActivity huodongActivity;

	HuodongDetailsLotteryTask(HuodongDetailsActivity activity)
	{
		this.huodongActivity = activity;
	}

	protected final Object doInBackground(Object[] params)
	{
		return DataFetcher.fetchLotteryJoinFlag(((String[]) params)[0]);
	}

	protected final void onPostExecute(Object result)
	{
		// Only a result of 1 counts as success, and any other value shows the failure text. The
		// button stays disabled either way.
		if (((Integer) result).intValue() == 1)
		{
			this.huodongActivity.drawButton.setText("已完成抽奖");
			this.huodongActivity.drawButton.setEnabled(false);
			return;
		}
		this.huodongActivity.drawButton.setText("抽奖失败，请返回重试！");
		this.huodongActivity.drawButton.setEnabled(false);
	}
}
