/*
 * Click listener for the about screen that builds a new feedback agent on the activity each time
 * and opens its feedback screen; it holds no state besides the activity.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

/**
 * Opens the feedback conversation, as the feedback rows of the 我的 tab do.
 */
final class AboutUsFeedbackListener implements View.OnClickListener
{
	final AboutUsActivity aboutUsActivity;

	AboutUsFeedbackListener(AboutUsActivity activity)
	{
		this.aboutUsActivity = activity;
	}

	public final void onClick(View v)
	{
		new com.umeng.fb.FeedbackAgent(this.aboutUsActivity).startFeedbackActivity();
	}
}
