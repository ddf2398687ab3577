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
		goods.addTime = System.currentTimeMillis();
		goods.price = listener.item.price;
		if (listener.item.orgPrice == null)
			goods.orgPrice = "";
		else
			goods.orgPrice = listener.item.orgPrice;
		goods.picUrl = listener.item.picUrl;
		goods.title = listener.item.title;
		try {
			DataFetcher.appendWantProduct(DataFetcher.goodsToJson(goods));
			Toast.makeText(listener.context, "添加成功", Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			// Failures are only printed, so the user sees no message when saving fails.
			e.printStackTrace();
		}
	}
}
