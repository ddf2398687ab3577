/*
 * Holds one title and four image views of a gallery row, each null at first.
 */
package com.ixmerex.model;

import android.widget.ImageView;
import android.widget.TextView;

public final class GalleryViewHolder {
	public TextView titleText = null;
	public ImageView imageOne = null;
	public ImageView imageTwo = null;
	public ImageView imageThree = null;
	public ImageView imageFour = null;
}
