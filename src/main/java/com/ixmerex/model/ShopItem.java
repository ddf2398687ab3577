/*
 * Mutable record of six public strings for one shop, its four image fields kept apart; it has no
 * methods.
 */
package com.ixmerex.model;

/**
 * One shop of the shop list: its name, link and four images; all null until set.
 */
public final class ShopItem {
	public String title = null;
	public String url = null;
	public String imageOne = null;
	public String imageTwo = null;
	public String imageThree = null;
	public String imageFour = null;
}
