/*
 * Handles the splash timer's message on the handler's thread. For what 1 it cancels the timer. If
 * WelcomeLoadTask has already marked the data ready, it opens MainActivity with the loaded banners
 * as extras. Otherwise it sets timeUp so that the load task opens the main screen when it
 * finishes. Other message codes are ignored.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixmerex.model.BannerItem;
import com.ixmerex.api.DataFetcher;

final class WelcomeHandler extends Handler
{
	final WelcomeAty welcomeActivity;

	WelcomeHandler(WelcomeAty activity)
	{
		this.welcomeActivity = activity;
	}

	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
		case 1:
			this.welcomeActivity.cancelTimer();
			boolean ready;
			synchronized (this.welcomeActivity.lock)
			{
				ready = this.welcomeActivity.dataReady;
			}
			if (ready)
			{
				Intent intent = new Intent(this.welcomeActivity,
						MainActivity.class);
				// Banners are flattened into indexed keys: three banners give bannercount 3 and
				// title0 to title2, with matching iphonezimg and linkurl keys.
				intent.putExtra("bannercount",
						DataFetcher.bannerList.size());
				for (int i = 0; i < DataFetcher.bannerList.size(); i++)
				{
					intent.putExtra("title" + i,
							((BannerItem) DataFetcher.bannerList.get(i)).title);
					intent.putExtra("iphonezimg" + i,
							((BannerItem) DataFetcher.bannerList.get(i)).imageUrl);
					intent.putExtra("linkurl" + i,
							((BannerItem) DataFetcher.bannerList.get(i)).linkUrl);
				}
				this.welcomeActivity.startActivity(intent);
				this.welcomeActivity.finish();
				break;
			}
			// Data not loaded yet: let the load task open the main screen
			synchronized (this.welcomeActivity.lock)
			{
				this.welcomeActivity.timeUp = true;
			}
			break;
		default:
			break;
		}
	}
}
