/*
 * Three boolean flags, all false until a caller sets them.
 */
package com.ixmerex.model;

public final class ItemFlags {
	public boolean fetchFailed = false;
	public boolean lotteryOn = false;
	public boolean openTime = false;
}
