/*
 * Handles a click on a product: when NetworkUtil reports a network, it opens ItemDetailActivity
 * with the item's detail URL, tips mode and title as extras. Without a network it offers to save
 * the item to an offline cart. The mode set through setMode changes both paths: 100 also finishes
 * the calling activity after it navigates, and 1 replaces the offline dialog with a toast. The
 * dialog's buttons receive this listener so they can read its context and item.
 */
package com.ixmerex.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixmerex.jiukuaijiu.ItemDetailActivity;
import com.ixmerex.model.GoodsItem;

/**
 * 商品点击监听，无网络时可添加到离线购物车
 *
 */
public final class AddToCartClickListener implements View.OnClickListener {
	private String url = "http://cloud.shop.example/goto/item.php?app_id=77&sche=ceshi&app_version=Andorid4.0.0&app_channel=" +
			"baidu&id=";
	Context context = null;
	GoodsItem item = null;
	private int mode = 0;
	/**
	 * 带入上下文和商品数据对象
	 * 
	 * @param context
	 * @param item
	 */
	public AddToCartClickListener(Context context,GoodsItem item) {
		this.context = context;
		this.item = item;
		// The id is appended once, when the listener is built, so the URL always ends with this
		// item's id.
		url = url+item.id;
	}
	public final AddToCartClickListener setMode(int mode){
		this.mode = mode;
		return this;
	}

	@Override
	public final void onClick(View v) {
		if (NetworkUtil.isNetworkAvailable(context)) {
			Intent intent = new Intent(context, ItemDetailActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("tipsmode", item.tipsMode);
			intent.putExtra("title", item.title);
			context.startActivity(intent);
			
			if(mode == 100){
				((Activity)context).finish();
			}
		} else {
			if(mode == 1){
				Toast.makeText(context, "暂无网络连接，请您打开网络连接之后再试...", Toast.LENGTH_LONG).show();
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
				builder.setTitle("九块九包邮").setMessage("系统检测到无网络连接，您可以添加到“离线购物车”？")
						.setPositiveButton("添加", new SaveItemListener(this))
						.setNegativeButton("放弃", new CancelListener(this)).create()
						.show();
			}
		}
		
		
	}
}
