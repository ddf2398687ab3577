/*
 * One object serves as both the menu button's click listener and the dialog's item listener: a tap
 * opens a list dialog of titles, and the picked index chooses both the screen and its title extra.
 */
package com.ixmerex.jiukuaijiu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

/**
 * The menu button lists five screens by their titles; a pick opens that screen. CYSHListActivity
 * shows the title it is given.
 */
final class MainMenuClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	/**
	 * titles and screens are parallel arrays read with the same index, so entries must be added,
	 * removed or moved in pairs.
	 */
	private static final String[] titles = { "搜索商品", "热搜排行", "发现好店", "品牌热购", "擦亮双眼" };
	private static final Class[] screens = { SearchAty.class, SearchRankingActivity.class,
			ShopListActivity.class, BrandListActivity.class, CYSHListActivity.class };
	final MainActivity activity;

	MainMenuClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(activity).setItems(titles, this).create().show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, screens[which]);
		intent.putExtra("title", titles[which]);
		activity.startActivity(intent);
	}
}
