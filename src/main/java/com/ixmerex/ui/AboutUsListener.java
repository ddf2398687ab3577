package com.ixmerex.ui;

import android.content.Intent;
import android.view.View;

import com.ixmerex.jiukuaijiu.AboutUsActivity;

/**
 * 关于我们
 */
final class AboutUsListener implements View.OnClickListener {
	
	/**
	 * The owner.
	 */
	private final MineFragment owner;

	/**
	 * Instantiates a new about us listener.
	 *
	 * @param owner the owner
	 */
	AboutUsListener(MineFragment owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		Intent nextIntent = new Intent(owner.getActivity(),
				AboutUsActivity.class);
		// No extras are passed; AboutUsActivity is opened without any arguments.
		owner.getActivity().startActivity(nextIntent);
	}
}
