/*
 * Keeps a header's text and image views so they are found once. All ten references start null, and
 * nothing here assigns them.
 */
package com.ixmerex.model;

import android.widget.ImageView;
import android.widget.TextView;

public final class HeaderViews {
	public TextView titleText = null;
	public TextView subtitleText = null;
	public ImageView mainImage = null;
	public ImageView leftImage = null;
	public ImageView rightImage = null;
	public ImageView bottomImage = null;
	public TextView nameView = null;
	public TextView descriptionView = null;
	public ImageView largeImageView = null;
	public ImageView smallImageView = null;
}
