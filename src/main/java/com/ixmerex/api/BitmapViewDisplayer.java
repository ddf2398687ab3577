package com.ixmerex.api;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 图片显示类
 *
 */
public final class BitmapViewDisplayer implements BitmapDisplayer {

	/**
	 * @param bitmap
	 *            Bitmap to display
	 * @param imageAware
	 *            view to which bitmap should be displayed
	 * @param loadedFrom
	 *            where the bitmap came from
	 */
	@Override
	public final void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		imageAware.setImageBitmap(bitmap);
	}

}
