package com.ixmerex.jiukuaijiu;

import android.view.View;

final class HuodongDetailsLotteryClickListener implements View.OnClickListener
{
	final HuodongDetailsActivity huodongActivity;

	HuodongDetailsLotteryClickListener(HuodongDetailsActivity activity)
	{
		this.huodongActivity = activity;
	}

	public final void onClick(View paramView)
	{
		// The button is disabled first so a second tap cannot start another draw. The phone comes
		// from the extras set by HuodongLoginWebDetailTask.
		this.huodongActivity.drawButton.setText("正在抽奖...");
		this.huodongActivity.drawButton.setEnabled(false);
		HuodongDetailsLotteryTask lotteryTask = new HuodongDetailsLotteryTask(
				this.huodongActivity);
		String[] arrayOfString = new String[1];
		arrayOfString[0] = this.huodongActivity.getIntent().getStringExtra(
				"phone");
		lotteryTask.execute(arrayOfString);
	}
}
