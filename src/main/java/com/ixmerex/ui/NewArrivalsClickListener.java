/*
 * Logs an analytics event and opens the sorted item list with a fixed title, mode 7 and the filter
 * hidden, for the home header's new-arrivals button.
 */
package com.ixmerex.ui;

import android.content.Intent;
import android.view.View;

import com.ixmerex.jiukuaijiu.SortItemListActivity;

final class NewArrivalsClickListener implements View.OnClickListener 
{
	final HomeFragment fragment;
	NewArrivalsClickListener(HomeFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View v) {
		com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "jiukuaijiubaoyou");
		Intent intent = new Intent(fragment.getActivity() , SortItemListActivity.class);
		// Adds FLAG_ACTIVITY_NEW_TASK, unlike the other header buttons.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
		intent.putExtra("title", "十点上新");
			intent.putExtra("mode", 7);
			intent.putExtra("isshowfilter", false);
			fragment.getActivity().startActivity(intent);
	}
}
