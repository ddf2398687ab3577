/*
 * Holds references to the views of a list row so they are looked up once and then reused. Every
 * reference starts null and viewType starts at 0. Nothing in this class assigns or reads them.
 */
package com.ixmerex.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class DetailViewHolder {
	public TextView titleText = null;
	public TextView subtitleText = null;
	public ImageView coverImage = null;
	public TextView priceText = null;
	public TextView oldPriceText = null;
	public TextView discountText = null;
	public ImageView badgeImage = null;
	public TextView ratingText = null;
	public View topDivider = null;
	public View bottomDivider = null;

	public ImageView avatarImage = null;
	public TextView sellerNameText = null;
	public TextView addressText = null;
	public TextView distanceText = null;
	
	public ImageView iconImage = null;
	public TextView statusText = null;
	public TextView actionText = null;
	public TextView countText = null;
	public View leftLine = null;
	public View rightLine = null;
	
	/**
	 * A second, smaller group repeats the image, title, discount, price, original-price and
	 * container fields above it.
	 */
	public ImageView imageView = null;
	public TextView titleView = null;
	public TextView discountView = null;
	public TextView priceView = null;
	public TextView originalPriceView = null;
	public View itemView = null;
	public ImageView smallImageView = null;
	public TextView smallTitleView = null;
	public TextView smallDiscountView = null;
	public TextView smallPriceView = null;
	public TextView smallOriginalPriceView = null;
	public View smallItemView = null;
	
	/**
	 * viewType stays 0 unless the code that fills the holder sets it.
	 */
	public int viewType = 0;
}
