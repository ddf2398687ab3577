package com.ixmerex.api;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片显示类
 *
 */
public final class BitmapViewDisplayer implements com.a.a.b.c.a_2 {

	/**
	 * @param bitmap
	 *            Bitmap to display
	 * @param imageView
	 *            ImageView to which bitmap should be displayed
	 */
	@Override
	public final Bitmap a(Bitmap bitmap, ImageView imageView) {
		imageView.setImageBitmap(bitmap);
		return bitmap;
	}

}
