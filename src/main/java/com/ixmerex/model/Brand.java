/*
 * Mutable record of seven public strings for one brand, four of them separate image fields; it has
 * no methods.
 */
package com.ixmerex.model;

/**
 * One brand of the brand list; all fields stay null until set.
 */
public final class Brand {
	public String url = null;
	public String name = null;
	public String largeImageUrl = null;
	public String smallImageUrl = null;
	public String smallPic = null;
	public String thumbPic = null;
	public String description = null;
}
