/*
 * Opens the Taobao shopping bag page inside ItemDetailActivity, passing the address, a title and
 * type 1, and starts it from the hosting activity of the MineFragment.
 */
package com.ixmerex.ui;

import android.content.Intent;
import android.view.View;

import com.ixmerex.jiukuaijiu.ItemDetailActivity;

/**
 * 我的购物车
 */
final class MyCartListener implements View.OnClickListener {
	
	/**
	 * The owner.
	 */
	private final MineFragment owner;

	/**
	 * Instantiates a new my cart listener.
	 *
	 * @param owner the owner
	 */
	MyCartListener(MineFragment owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		Intent nextIntent = new Intent(owner.getActivity(),
				ItemDetailActivity.class);

		String url = "http://d.m.taobao.com/my_bag.htm?target=present&ttid=YOUR_TTID";
		nextIntent.putExtra("url", url);
		nextIntent.putExtra("title", "我的购物车");
		 // Type 1 is the value each Taobao page listener passes, while the FAQ and seller
		 // enrollment listeners pass 2 for their own pages.
		 nextIntent.putExtra("type",1);
		
		owner.getActivity().startActivity(nextIntent);

	}

}
