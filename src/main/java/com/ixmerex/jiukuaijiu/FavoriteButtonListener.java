/*
 * Toggles the current item in the helper's store by its id: whether queryByProId returns any row
 * decides between delete and insert, and a toast says which. The helper is opened and closed
 * within each click, and the cursor is closed before it.
 */
package com.ixmerex.jiukuaijiu;

import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.ixmerex.model.GoodsItem;

/**
 * Puts the item into the favourites table (我的收藏), or takes it out when it is there already.
 */
final class FavoriteButtonListener implements View.OnClickListener {
	final ItemDetailActivity activity;

	FavoriteButtonListener(final ItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.helper.open();
		Cursor cursor = activity.helper.queryByProId(activity.goodsItem.id);
		if (cursor.getCount() > 0) {
			activity.helper.deleteByProId(activity.goodsItem.id);
			Toast.makeText(activity, "已取消收藏", Toast.LENGTH_SHORT).show();
		} else {
			// The page gives only the id and the title; the table's not-null columns want text.
			GoodsItem item = activity.goodsItem;
			// The first three text fields get empty text for null; discount and originPrice go in
			// as they are and may be null.
			activity.helper.insert(item.id, item.title == null ? "" : item.title,
					item.nowPrice == null ? "" : item.nowPrice, item.picUrl == null ? "" : item.picUrl,
					item.discount, item.originPrice);
			Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
		}
		cursor.close();
		activity.helper.close();
	}
}
