package com.ixmerex.ui;

import android.content.Intent;
import android.view.View;

import com.ixmerex.jiukuaijiu.ItemListActivity;

/**
 * 我的收藏
 */
final class MyFavoritesListener implements View.OnClickListener {
	
	/**
	 * The owner.
	 */
	private final MineFragment owner;

	/**
	 * Instantiates a new my favorites listener.
	 *
	 * @param owner the owner
	 */
	MyFavoritesListener(MineFragment owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		Intent nextIntent = new Intent(owner.getActivity(),
				ItemListActivity.class);
		nextIntent.putExtra("title", "我的收藏");
		// Only title and mode are passed; the offline cart row uses the same activity with mode 8
		// and clickmode 1.
		nextIntent.putExtra("mode", 17);
		owner.getActivity().startActivity(nextIntent);
	}
}
