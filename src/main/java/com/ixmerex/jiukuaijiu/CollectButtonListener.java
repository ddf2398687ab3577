/*
 * Copies the detail screen's current item into a new GoodsItem, stamps it with the click time,
 * converts it to JSON and appends it through DataFetcher, then shows a toast saying whether the
 * append reported success.
 */
package com.ixmerex.jiukuaijiu;

import android.view.View;
import android.widget.Toast;

import com.ixmerex.api.DataFetcher;
import com.ixmerex.model.GoodsItem;

/**
 * Saves the item to the offline cart (我的离线购物车, wantproducts.txt), as the offline dialog of
 * AddToCartClickListener does.
 */
final class CollectButtonListener implements View.OnClickListener {
	final ItemDetailActivity activity;

	CollectButtonListener(final ItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		GoodsItem item = activity.goodsItem;
		// A fresh copy, so the screen's own item is left unchanged; only the id is copied without
		// a null guard.
		GoodsItem goods = new GoodsItem();
		// The cart file keeps every field as a string, so unknown values are saved empty.
		goods.id = item.id;
		goods.title = item.title == null ? "" : item.title;
		goods.nowPrice = item.nowPrice == null ? "" : item.nowPrice;
		goods.originPrice = item.originPrice == null ? "" : item.originPrice;
		goods.discount = item.discount == null ? "" : item.discount;
		goods.picUrl = item.picUrl == null ? "" : item.picUrl;
		// The click time, which GoodsItem's comparator uses to put newer saves first.
		goods.lastestUseTime = System.currentTimeMillis();
		// Stays false if the conversion or the append throws, so an exception shows the failure
		// toast instead of ending the click with an error.
		boolean saved = false;
		try {
			saved = DataFetcher.appendWantProduct(DataFetcher.goodsItemToJson(goods));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Toast.makeText(activity, saved ? "添加成功" : "添加失败", Toast.LENGTH_SHORT).show();
	}
}
