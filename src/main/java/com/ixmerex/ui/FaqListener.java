/*
 * Opens ItemDetailActivity with type 2, a fixed web address and a title, so the FAQ page is shown
 * inside that activity. The intent is started from the hosting activity of the MineFragment.
 */
package com.ixmerex.ui;

import android.content.Intent;
import android.view.View;

import com.ixmerex.jiukuaijiu.ItemDetailActivity;

/**
 * 常见问题
 */
final class FaqListener implements View.OnClickListener {
	
	/**
	 * The owner.
	 */
	private final MineFragment owner;

	/**
	 * Instantiates a new faq listener.
	 *
	 * @param owner the owner
	 */
	FaqListener(MineFragment owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		Intent nextIntent = new Intent(owner.getActivity(),
				ItemDetailActivity.class);
		// Type 2 is also what SellerEnrollListener passes for its web page, while the Taobao page
		// listeners pass 1.
		nextIntent.putExtra("type", 2);
		nextIntent.putExtra("url",
				"http://app.api.vendorapp.example/sx/staff/jiuweb/problem.php");
		nextIntent.putExtra("title", "常见问题");

		owner.getActivity().startActivity(nextIntent);
	}
}
