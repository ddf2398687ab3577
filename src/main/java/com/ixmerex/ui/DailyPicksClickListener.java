/*
 * Logs an analytics event and opens the recommendation list screen with a fixed title and mode 18,
 * for the home header's daily-picks button.
 */
package com.ixmerex.ui;

import android.content.Intent;
import android.view.View;

import com.ixmerex.jiukuaijiu.TuijianItemListActivity;

final class DailyPicksClickListener implements View.OnClickListener
{
	final HomeFragment fragment;
	DailyPicksClickListener(HomeFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View v) {
		com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "shoujichongzhi"); 
		Intent intent = new Intent(fragment.getActivity() , TuijianItemListActivity.class);
		intent.putExtra("title", "每日推荐");
		
		intent.putExtra("mode", 18);
		fragment.getActivity().startActivity(intent);
	}
}
