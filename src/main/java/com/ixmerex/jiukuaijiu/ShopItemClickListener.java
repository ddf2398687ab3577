/*
 * Opens the tapped shop's page in ItemDetailActivity with type 2, passing its url and title.
 */
package com.ixmerex.jiukuaijiu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixmerex.model.ShopItem;

final class ShopItemClickListener implements AdapterView.OnItemClickListener {
	final ShopListActivity activity;

	ShopItemClickListener(final ShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		Intent intent = new Intent(activity, ItemDetailActivity.class);
		intent.putExtra("type", 2);
		// position minus 1 skips the list's first row, so position 1 maps to shopItems index 0.
		// Unlike the ranking tap, this screen stays open.
		intent.putExtra("url", ((ShopItem)activity.shopItems.get(position - 1)).url);
		intent.putExtra("title", ((ShopItem)activity.shopItems.get(position - 1)).title);
		activity.startActivity(intent);
	}
}
