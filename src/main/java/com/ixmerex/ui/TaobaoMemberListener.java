/*
 * Opens the Taobao account page inside ItemDetailActivity with the login title and type 1. The
 * intent is started from the hosting activity of the MineFragment when the avatar is tapped.
 */
package com.ixmerex.ui;

import android.content.Intent;
import android.view.View;

import com.ixmerex.jiukuaijiu.ItemDetailActivity;

/**
 * 淘宝会员登陆
 */
final class TaobaoMemberListener implements View.OnClickListener {
	
	/** The owner. */
	private final MineFragment owner;

	/**
	 * Instantiates a new taobao member listener.
	 *
	 * @param owner the owner
	 */
	TaobaoMemberListener(MineFragment owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		Intent nextIntent = new Intent(owner.getActivity(),
				ItemDetailActivity.class);

		String urlToLogin = "http://my.m.taobao.com/myTaobao.htm?target=push&ttid=YOUR_TTID";

		nextIntent.putExtra("url", urlToLogin);
		nextIntent.putExtra("title", "淘宝登陆");
		 // These extras are the same ones TaobaoLoginListener passes for the banner, so both taps
		 // show the same page.
		 nextIntent.putExtra("type",1);
		
		
		owner.getActivity().startActivity(nextIntent);

	}
}
