/*
 * Opens ItemListActivity for the offline cart, passing list mode 8, a title and click mode 1. The
 * intent is started from the hosting activity of the MineFragment.
 */
package com.ixmerex.ui;

import android.content.Intent;
import android.view.View;

import com.ixmerex.jiukuaijiu.ItemListActivity;

/**
 * 离线模式购物车
 */
final class OfflineCartListener implements View.OnClickListener {
	
	/**
	 * 父窗口
	 */
	private final MineFragment owner;

	/**
	 * Instantiates a new offline cart listener.
	 *
	 * @param owner the owner
	 */
	OfflineCartListener(MineFragment owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		Intent nextIntent = new Intent(owner.getActivity(),
				ItemListActivity.class);
		// MyFavoritesListener opens the same activity with mode 17, so these extras are what set
		// the two lists apart.
		nextIntent.putExtra("mode", 8);
		nextIntent.putExtra("title", "我的离线购物车");
		nextIntent.putExtra("clickmode", 1);

		owner.getActivity().startActivity(nextIntent);
	}
}
