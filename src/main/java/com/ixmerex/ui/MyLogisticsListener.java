/*
 * Opens the Taobao logistics view inside ItemDetailActivity, passing a fixed address, a title and
 * type 1. The intent is started from the hosting activity of the MineFragment.
 */
package com.ixmerex.ui;

import android.content.Intent;
import android.view.View;

import com.ixmerex.jiukuaijiu.ItemDetailActivity;

/**
 * 我的物流
 */
final class MyLogisticsListener implements View.OnClickListener {
	
	/**
	 * The owner.
	 */
	private final MineFragment owner;

	/**
	 * Instantiates a new my logistics listener.
	 *
	 * @param owner the owner
	 */
	MyLogisticsListener(MineFragment owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		Intent nextIntent = new Intent(owner.getActivity(),
				ItemDetailActivity.class);

		// This address shares its base with MyOrdersListener's address; only the order-list
		// fragment after the hash sign differs.
		String url = "http://h5.m.taobao.com/my/index.htm?target=present&ttid=YOUR_TTID#!orderList-5/-Z1";
		nextIntent.putExtra("url", url);
		nextIntent.putExtra("title", "我的物流");
		 nextIntent.putExtra("type",1);
		
		owner.getActivity().startActivity(nextIntent);

	}

}
