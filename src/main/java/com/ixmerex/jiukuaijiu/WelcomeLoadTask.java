/*
 * Loads banners from the welcome screen's bannerUrl in the background, then marks the data ready.
 * If WelcomeHandler has already set timeUp, this task opens MainActivity itself with the banner
 * extras. Otherwise WelcomeHandler does so when the timer fires.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Intent;
import android.os.AsyncTask;

import com.ixmerex.model.BannerItem;
import com.ixmerex.api.DataFetcher;

public final class WelcomeLoadTask extends AsyncTask
{
	final WelcomeAty welcomeActivity;

	public WelcomeLoadTask(WelcomeAty activity)
	{
		this.welcomeActivity = activity;
	}

	protected final Object doInBackground(Object[] params)
	{
		// The banners land in the static DataFetcher.bannerList, which both this task and
		// WelcomeHandler read, so the task's result stays null.
		DataFetcher.loadBanners(this.welcomeActivity.bannerUrl);
		return null;
	}

	protected final void onPostExecute(Object result)
	{
		synchronized (this.welcomeActivity)
		{
			this.welcomeActivity.dataReady = true;
		}
		synchronized (this.welcomeActivity)
		{
			// The splash timer already ran out, so open the main screen now
			if (this.welcomeActivity.timeUp)
			{
				// Both flags go back to false before the main screen is opened from here.
				this.welcomeActivity.timeUp = false;
				this.welcomeActivity.dataReady = false;
				Intent intent = new Intent(this.welcomeActivity,
						MainActivity.class);
				intent.putExtra("bannercount", DataFetcher.bannerList.size());
				for (int i = 0; i < DataFetcher.bannerList.size(); i++)
				{
					intent.putExtra("title" + i, ((BannerItem) DataFetcher.bannerList.get(i)).title);
					intent.putExtra("iphonezimg" + i, ((BannerItem) DataFetcher.bannerList.get(i)).imageUrl);
					intent.putExtra("linkurl" + i, ((BannerItem) DataFetcher.bannerList.get(i)).linkUrl);
				}
				this.welcomeActivity.startActivity(intent);
				this.welcomeActivity.finish();
			}
		}
	}
}
