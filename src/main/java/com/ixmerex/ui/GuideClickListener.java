/*
 * Starts GuidActivity with extra mode 1 when the guide row of MineFragment is tapped.
 */
package com.ixmerex.ui;

import android.content.Intent;
import android.view.View;

import com.ixmerex.jiukuaijiu.GuidActivity;

/**
 * 新手导购
 */
final class GuideClickListener implements View.OnClickListener {

	private final MineFragment owner;

	GuideClickListener(MineFragment mineFragment) {
		owner = mineFragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.getActivity(), GuidActivity.class);
		intent.putExtra("mode", 1);
		// Unlike most sibling listeners, this starts the activity through the fragment itself
		// rather than through getActivity().
		owner.startActivity(intent);

	}

}
