package com.ixmerex.ui;

import android.view.View;

/**
 * 意见反馈
 */
final class FeedbackListener implements View.OnClickListener {
	
	/**
	 * The owner.
	 */
	private final MineFragment owner;

	/**
	 * Instantiates a new feedback listener.
	 *
	 * @param owner the owner
	 */
	FeedbackListener(MineFragment owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {

		// Same call as ServiceFeedbackListener; the contact row is wired to this one.
		new com.umeng.fb.FeedbackAgent(owner.getActivity()).startFeedbackActivity();
		
	}
}
