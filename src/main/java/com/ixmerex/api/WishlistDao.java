/*
 * Wraps the wantproducts table of the helper's database for the offline wishlist: insert a row,
 * delete or query by product id, list every row, or empty the table. open must be called before
 * any other method, because db is set only there. close shuts the helper's database. Both deletes
 * report whether at least one row was removed, and insert returns SQLite's new row id, or -1 on
 * failure.
 */
package com.ixmerex.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库操作类
 *
 */
public final class WishlistDao {

	private final Context			context;
	private SQLiteDatabase			db;
	private WishlistDbHelper		helper;

	public WishlistDao(Context ctx) {
		this.context = ctx;
		helper = new WishlistDbHelper(context);
	}

	// 打开数据库
	public final WishlistDao open() {
		db = helper.getWritableDatabase();
		return this;
	}

	// 关闭数据库
	public final void close() {
		helper.close();
	}

	// 插入数据
	public final long insert(String proid, String title, String price,
			String picUrl, String discount,
			String orgPrice) {
		ContentValues val = new ContentValues();
		val.put("proid", proid);
		val.put("title", title);
		val.put("price", price);
		val.put("picurl", picUrl);
		val.put("discount", discount);
		val.put("orgprice", orgPrice);
		return db.insert("wantproducts", null, val);
	}

	// 根据id删除数据
	public final boolean deleteByProId(String proid) {
		return db.delete("wantproducts", "proid=?", new String[] {proid }) > 0;
	}

	// 根据id查询商品信息
	public final Cursor queryByProId(String proid) {
		// The leading true asks for distinct rows; proid itself is not among the returned columns.
		return db.query(true, "wantproducts", new String[] {"_id", "title", "price", "picurl", "discount",
				"orgprice" }, "proid=?", new String[] {proid }, null, null, null, null);
	}

	// 读取数据
	public final Cursor queryAll() {
		return db.query("wantproducts", new String[] {"_id", "proid", "title", "price", "picurl", "discount", "orgprice"}, null,
				null, null, null, null);
	}
	//清空所有数据
	public final boolean clear(){
		return db.delete("wantproducts", null, null) > 0;
	}
}
