/*
 * Handles a pick in the identity list. It records the position as selectedindex on the picker's
 * own intent, sends a background stats request and returns that intent as an OK result. In mode 1
 * it also opens MainActivity with the cached banners. The position is then saved as personid in
 * shared preferences before the picker finishes.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;

import com.ixmerex.api.DataFetcher;
import com.ixmerex.model.BannerItem;

final class PersonalIdItemClickListener implements
		AdapterView.OnItemClickListener {
	final PersonalIDSelectActivity activity;

	PersonalIdItemClickListener(final PersonalIDSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {

		// The extra goes on the intent that started the picker, and that same intent is handed
		// back by setResult below.
		activity.getIntent().putExtra("selectedindex", position);

		String tmDevice;
		TelephonyManager tm = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Concatenating with an empty string turns a null device id into the text null instead of
		// throwing.
		tmDevice = "" + tm.getDeviceId();
		UrlFetchTask urlFetchTask = new UrlFetchTask(activity);
		String statsUrl = "http://app.api.example/sx/stats/tongji/tj_lei.php?style=1&who="
				+ position + "&type=" + tmDevice;
		// The request runs on its own task, so the finish below does not wait for it.
		urlFetchTask.execute(statsUrl);

		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		if (activity.mode == 1) {
			// 转到首页
			Intent intent = new Intent(activity, MainActivity.class);
			// Banners travel as numbered title, iphonezimg and linkurl extras plus bannercount,
			// read from DataFetcher's shared list at tap time.
			intent.putExtra("bannercount", DataFetcher.bannerList.size());
			for (int i = 0; i < DataFetcher.bannerList.size(); i++) {
				intent.putExtra("title" + i,
						((BannerItem) DataFetcher.bannerList.get(i)).title);
				intent.putExtra("iphonezimg" + i,
						((BannerItem) DataFetcher.bannerList.get(i)).imageUrl);
				intent.putExtra("linkurl" + i,
						((BannerItem) DataFetcher.bannerList.get(i)).linkUrl);
			}
			activity.startActivity(intent);
		}

		SharedPreferences.Editor editor = DataFetcher.preferences.edit();
		editor.putInt("personid", position);
		// commit writes synchronously, so personid is stored before the picker finishes.
		editor.commit();
		activity.finish();
	}
}
