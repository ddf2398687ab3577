/*
 * Opens the seller enrollment web page inside ItemDetailActivity with type 2, a fixed address and
 * a title. The intent is started from the hosting activity of the MineFragment.
 */
package com.ixmerex.ui;

import android.content.Intent;
import android.view.View;

import com.ixmerex.jiukuaijiu.ItemDetailActivity;

/**
 * 商家报名
 */
final class SellerEnrollListener implements View.OnClickListener {

	private final MineFragment owner;

	/**
	 * Instantiates a new seller enroll listener.
	 *
	 * @param owner the owner
	 */
	SellerEnrollListener(MineFragment owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		Intent nextIntent = new Intent(owner.getActivity(),
				ItemDetailActivity.class);
		// Type 2 matches FaqListener, while the Taobao page listeners pass 1.
		nextIntent.putExtra("type", 2);
		nextIntent.putExtra("url", "http://app.api.vendor.example/c_admin/xz.html");
		nextIntent.putExtra("title", "商家报名");

		owner.getActivity().startActivity(nextIntent);
	}
}
