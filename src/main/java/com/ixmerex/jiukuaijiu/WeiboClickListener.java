/*
 * Opens a fixed microblog page inside ItemDetailActivity, using type 2 with a hard-coded url and
 * title, the same extras the shop tap sends.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Intent;
import android.view.View;

final class WeiboClickListener implements View.OnClickListener {
	final AboutUsActivity activity;

	WeiboClickListener(final AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		Intent intent = new Intent(activity, ItemDetailActivity.class);
		intent.putExtra("type", 2);
		intent.putExtra("url", "http://t.qq.com/exampleaccount");
		intent.putExtra("title", "腾讯微博");
		activity.startActivity(intent);
	}
}
