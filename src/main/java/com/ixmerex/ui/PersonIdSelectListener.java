package com.ixmerex.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixmerex.jiukuaijiu.PersonalIDSelectActivity;

/**
 * 切换用户身份
 */
final class PersonIdSelectListener implements View.OnClickListener {

	/**
	 * The owner.
	 */
	private final MineFragment owner;

	/**
	 * Instantiates a new person id select listener.
	 *
	 * @param owner the owner
	 */
	PersonIdSelectListener(MineFragment owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		Intent nextIntent = new Intent(owner.getActivity(),
				PersonalIDSelectActivity.class);

		// Started from the fragment, not the Activity, so the result reaches
		// MineFragment.onActivityResult, which ignores the request code.
		owner.startActivityForResult(nextIntent, Activity.RESULT_FIRST_USER);

	}
}
