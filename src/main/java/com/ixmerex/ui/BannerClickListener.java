/*
 * Opens the detail screen for the banner tapped in a BannerFragment, after logging an analytics
 * event.
 */
package com.ixmerex.ui;

import android.content.Intent;
import android.view.View;

import com.ixmerex.jiukuaijiu.ItemDetailActivity;

final class BannerClickListener implements View.OnClickListener 
{
	final BannerFragment fragment;
	BannerClickListener(BannerFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View v) {
		com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "lunbotu"); 
		
		Intent it=new Intent(fragment.getActivity(),ItemDetailActivity.class);
		 // Type 4 is sent with the URL and title of the fragment's item, which
		 // BannerFragment.setItem supplies.
		 it.putExtra("type", 4);
		 it.putExtra("url", fragment.item.linkUrl);
		 it.putExtra("title", fragment.item.title);
		 
		 fragment.getActivity().startActivity(it);
	}
}
