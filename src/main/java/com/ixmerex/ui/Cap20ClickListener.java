/*
 * Logs an analytics event, then opens the sorted item list with a fixed title, mode 9 and the
 * filter hidden; HomeFragment attaches it to its header's cap-20 button.
 */
package com.ixmerex.ui;

import android.content.Intent;
import android.view.View;

import com.ixmerex.jiukuaijiu.SortItemListActivity;

final class Cap20ClickListener implements View.OnClickListener
{
	final HomeFragment fragment;
	Cap20ClickListener(HomeFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View v) {
	  	com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "ershifengding"); 
		Intent intent = new Intent(fragment.getActivity() , SortItemListActivity.class);
		intent.putExtra("title", "20封顶");
			intent.putExtra("mode", 9);
			intent.putExtra("isshowfilter", false);
			fragment.getActivity().startActivity(intent);
	}
}
