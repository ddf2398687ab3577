/*
 * Opens the app's SQLite database at schema version 2 and creates the wantproducts table. Product
 * id, title, price and picture URL are required text columns, while discount and original price
 * are optional. On an upgrade the table is dropped and rebuilt the same way, so rows saved under
 * the older version do not survive it.
 */
package com.ixmerex.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class WishlistDbHelper extends SQLiteOpenHelper {

	WishlistDbHelper(Context ctx) {
		super(ctx, "jkjby", null, 2);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder("create table ");
		sb.append("wantproducts");
		sb.append(" (");

		sb.append("_id integer primary key autoincrement, ");
		sb.append("proid text not null, ");
		sb.append("title text not null, ");
		sb.append("price text not null,");
		sb.append("picurl text not null,");
		sb.append("discount text ,");
		sb.append("orgprice text ");
		sb.append(");");
		db.execSQL(sb.toString());
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS wantproducts");
		StringBuilder sb = new StringBuilder("create table ");
		sb.append("wantproducts");
		sb.append(" (");

		sb.append("_id integer primary key autoincrement, ");
		sb.append("proid text not null, ");
		sb.append("title text not null, ");
		sb.append("price text not null,");
		sb.append("picurl text not null,");
		sb.append("discount text ,");
		sb.append("orgprice text ");
		sb.append(");");
		db.execSQL(sb.toString());
	}
}
