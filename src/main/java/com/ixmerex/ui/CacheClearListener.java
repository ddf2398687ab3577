package com.ixmerex.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * 清除缓存
 */
final class CacheClearListener implements View.OnClickListener {
	
	/** The owner. */
	final MineFragment owner;

	/**
	 * Instantiates a new cache clear listener.
	 *
	 * @param owner the owner
	 */
	CacheClearListener(MineFragment owner) {
		this.owner = owner;
	}

	/**
	 * Nothing is deleted here; deletion happens only in CacheClearConfirmListener, after 是 is
	 * pressed. owner is read from there.
	 */
	public final void onClick(View v) {

		// 清除缓存确认提示
		new AlertDialog.Builder(owner.getActivity())
				.setTitle("九块九包邮")
				.setMessage(
						"将永久清除|缓存、离线购物车、搜索历史记录|里面的内容并且不能恢复！这会影响离线模式的正常使用！\n是否清除？")
				.setPositiveButton("是", new CacheClearConfirmListener(this))
				.setNegativeButton("否", new CacheClearCancelListener(this))
				.create().show();
	}
}
