/*
 * Starts a lottery entry. The draw button switches to an in-progress text and is disabled before
 * HuodongDetailsLotteryTask runs with the phone extra from the activity's intent.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

final class HuodongDetailsLotteryClickListener implements View.OnClickListener
{
	final HuodongDetailsActivity huodongActivity;

	HuodongDetailsLotteryClickListener(HuodongDetailsActivity activity)
	{
		this.huodongActivity = activity;
	}

	public final void onClick(View v)
	{
		this.huodongActivity.drawButton.setText("正在抽奖...");
		this.huodongActivity.drawButton.setEnabled(false);
		HuodongDetailsLotteryTask lotteryTask = new HuodongDetailsLotteryTask(
				this.huodongActivity);
		lotteryTask.execute(new String[] { this.huodongActivity.getIntent().getStringExtra("phone") });
	}
}
