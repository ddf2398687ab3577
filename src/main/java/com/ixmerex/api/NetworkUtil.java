/*
 * Reports whether the device has a usable active network: false when the connectivity service or
 * the active network info is missing, and otherwise the active network's availability flag.
 */
package com.ixmerex.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {

	/**
	 * 当前网络状态是否可用
	 *
	 * @param ctx
	 */
	public static boolean isNetworkAvailable(Context ctx) {
		boolean res = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null == connectivityManager) {
			res = false;
		} else {
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			if (null == activeNetInfo) {
				res = false;
			} else {
				res = activeNetInfo.isAvailable();
			}
		}
		return res;
	}
}
