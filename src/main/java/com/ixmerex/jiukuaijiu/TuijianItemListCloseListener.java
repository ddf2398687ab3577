/*
 * Click handler that finishes TuijianItemListActivity, closing that screen when the view it is
 * attached to is tapped.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;

final class TuijianItemListCloseListener implements View.OnClickListener
{

	final TuijianItemListActivity tuijianActivity;
	
	TuijianItemListCloseListener(TuijianItemListActivity activity)
	{
		this.tuijianActivity = activity;
	}
	
	@Override
	public void onClick(View v) {
		tuijianActivity.finish();
	}

}
