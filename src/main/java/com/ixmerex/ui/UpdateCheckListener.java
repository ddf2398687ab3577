package com.ixmerex.ui;

import android.view.View;

/**
 * 更新检查
 * 
 */
final class UpdateCheckListener implements View.OnClickListener {
	
	/** The owner. */
	final MineFragment owner;

	/**
	 * Instantiates a new update check listener.
	 *
	 * @param owner the owner
	 */
	UpdateCheckListener(MineFragment owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		// The text stays 正在检测... until UpdateResultListener replaces it with the result.
		owner.updateStatusText.setText("正在检测...");
		com.umeng.update.UmengUpdateAgent.forceUpdate(owner.getActivity());
		com.umeng.update.UmengUpdateAgent.setUpdateListener(new UpdateResultListener(this));
	}
}
