/*
 * Receives the Umeng update check result and writes a status message into the MineFragment reached
 * through its UpdateCheckListener owner.
 */
package com.ixmerex.ui;

/**
 * 更新结果 。
 */
final class UpdateResultListener implements com.umeng.update.UmengUpdateListener {
	
	/**
	 * 拥有者。
	 */
	private final UpdateCheckListener owner;

	/**
	 * 获取更新结果。
	 *
	 * @param owner 拥有者。
	 */
	UpdateResultListener(UpdateCheckListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onUpdateReturned(int updateStatus) {
		// Only status 0 produces the new-version message; any other status gets the up-to-date
		// message.
		if (updateStatus == 0) {
			owner.owner.updateStatusText.setText("发现新版本！");
		} else {
			owner.owner.updateStatusText.setText("已是最新版本，无需更新！");
		}
	}

}
