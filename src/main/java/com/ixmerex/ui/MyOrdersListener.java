/*
 * Opens the Taobao order list inside ItemDetailActivity, passing a fixed address, a title and type
 * 1. The intent is started from the hosting activity of the MineFragment.
 */
package com.ixmerex.ui;

import android.content.Intent;
import android.view.View;

import com.ixmerex.jiukuaijiu.ItemDetailActivity;

/**
 * 我的订单
 */
final class MyOrdersListener implements View.OnClickListener {
	
	/**
	 * 父窗口
	 */
	private final MineFragment owner;

	/**
	 * Instantiates a new my orders listener.
	 *
	 * @param owner the owner
	 */
	MyOrdersListener(MineFragment owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		Intent nextIntent = new Intent(owner.getActivity(),
				ItemDetailActivity.class);

		// Only the order-list fragment after the hash sign sets this address apart from the one
		// MyLogisticsListener uses.
		String url = "http://h5.m.taobao.com/my/index.htm?target=present&ttid=YOUR_TTID#!orderList-4/-Z1";
		nextIntent.putExtra("url", url);
		nextIntent.putExtra("title", "我的订单");
		 nextIntent.putExtra("type",1);
		
		owner.getActivity().startActivity(nextIntent);

	}
}
