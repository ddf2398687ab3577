/*
 * Logs an analytics event and opens ItemListActivity with a fixed title and mode 2, for the home
 * header's tomorrow-preview button.
 */
package com.ixmerex.ui;

import android.content.Intent;
import android.view.View;

import com.ixmerex.jiukuaijiu.ItemListActivity;

final class TomorrowPreviewClickListener implements View.OnClickListener
{
	final HomeFragment fragment;
	TomorrowPreviewClickListener(HomeFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View v) {
		com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "mingriyugao"); 
		Intent intent = new Intent(fragment.getActivity() , ItemListActivity.class);
		intent.putExtra("title", "明日预告");
			intent.putExtra("mode", 2);
			fragment.getActivity().startActivity(intent);
	}
}
