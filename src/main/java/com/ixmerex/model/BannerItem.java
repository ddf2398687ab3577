/*
 * Holds four public, mutable strings for one banner and has no behaviour.
 */
package com.ixmerex.model;

/**
 * One banner: its image, title and the link it opens; all null until set.
 */
public final class BannerItem {
	public String imageUrl = null;
	public String title = null;
	public String linkUrl = null;
	public String target = null;
}
