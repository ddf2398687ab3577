/*
 * Opens HuodongLoginWebActivity, with no extras and no analytics event, when the home header's
 * activity button is tapped.
 */
package com.ixmerex.ui;

import android.content.Intent;
import android.view.View;

import com.ixmerex.jiukuaijiu.HuodongLoginWebActivity;

final class LoginClickListener implements View.OnClickListener
{
	final HomeFragment fragment;
	LoginClickListener(HomeFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity() , HuodongLoginWebActivity.class);
		fragment.getActivity().startActivity(intent);
	}
}
