package com.ixmerex.ui;

import android.view.View;

/**
 * 服务评价
 */
final class ServiceFeedbackListener implements View.OnClickListener {
	
	/** The owner. */
	private final MineFragment owner;

	/**
	 * Instantiates a new service feedback listener.
	 *
	 * @param owner the owner
	 */
	ServiceFeedbackListener(MineFragment owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		// Same call as FeedbackListener; the feedback row is wired to this one.
		new com.umeng.fb.FeedbackAgent(owner.getActivity()).startFeedbackActivity();

	}
}
