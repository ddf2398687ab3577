/*
 * Caches the icon, text and image views of a product row so they need not be searched for again.
 * All fifteen fields start null and are plain public references with no logic.
 */
package com.ixmerex.model;

import android.widget.ImageView;
import android.widget.TextView;

public final class ProductItemViews {
	public ImageView icon = null;
	public TextView nameText = null;
	public TextView priceText = null;
	public TextView originalPriceText = null;
	public TextView salesText = null;
	public TextView tagText = null;
	public TextView shopText = null;
	public TextView detailText = null;
	public TextView titleView = null;
	public TextView priceInfoView = null;
	public TextView discountInfoView = null;
	public ImageView imageView = null;
	public TextView buyCountView = null;
	public TextView labelView = null;
	public TextView purchaseView = null;
}
