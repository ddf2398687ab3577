/*
 * Positive button of the offline-cart dialog. It copies the clicked item into a new GoodsItem
 * stamped with the current time, turning a null discount or origin price into an empty string. It
 * then hands the item's JSON form to DataFetcher.appendWantProduct. A true result shows the
 * success toast, while a false result or any exception shows the failure toast.
 */
package com.ixmerex.api;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ixmerex.model.GoodsItem;

final class SaveItemListener implements DialogInterface.OnClickListener {
	final AddToCartClickListener listener;

	SaveItemListener(AddToCartClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		GoodsItem goods = new GoodsItem();
		if (listener.item.discount == null)
			goods.discount = "";
		else
			goods.discount = listener.item.discount;
		goods.id = listener.item.id;
		goods.lastestUseTime = System.currentTimeMillis();
		goods.nowPrice = listener.item.nowPrice;
		if (listener.item.originPrice == null)
			goods.originPrice = "";
		else
			goods.originPrice = listener.item.originPrice;
		goods.picUrl = listener.item.picUrl;
		goods.title = listener.item.title;
		try {
			if (DataFetcher.appendWantProduct(DataFetcher.goodsItemToJson(goods)))
				Toast.makeText(listener.context, "添加成功", Toast.LENGTH_LONG).show();
			else
				Toast.makeText(listener.context, "添加失败", Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(listener.context, "添加失败", Toast.LENGTH_LONG).show();
		}
	}
}
