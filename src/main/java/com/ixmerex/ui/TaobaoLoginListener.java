/*
 * Opens the Taobao account page inside ItemDetailActivity, passing the address, the login title
 * and type 1. The intent is started from the hosting activity of the MineFragment when the banner
 * is tapped.
 */
package com.ixmerex.ui;

import android.content.Intent;
import android.view.View;

import com.ixmerex.jiukuaijiu.ItemDetailActivity;

/**
 * 淘宝登陆
 */
final class TaobaoLoginListener implements View.OnClickListener {
	
	/**
	 * The owner.
	 */
	private final MineFragment owner;

	/**
	 * Instantiates a new taobao login listener.
	 *
	 * @param owner the owner
	 */
	TaobaoLoginListener(MineFragment owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		Intent nextIntent = new Intent(owner.getActivity(),
				ItemDetailActivity.class);

		String urlToLogin = "http://my.m.taobao.com/myTaobao.htm?target=push&ttid=YOUR_TTID";

		nextIntent.putExtra("url", urlToLogin);
		nextIntent.putExtra("title", "淘宝登陆");
		 // TaobaoMemberListener sends the same address, title and type, so the banner and the
		 // avatar lead to the same page.
		 nextIntent.putExtra("type",1);
		
		
		owner.getActivity().startActivity(nextIntent);
	}
}
