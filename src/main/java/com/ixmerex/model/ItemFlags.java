package com.ixmerex.model;

/**
 * Three independent flags, all false until a caller sets them.
 */
public final class ItemFlags {
	public boolean hasHeader = false;
	public boolean hasFooter = false;
	public boolean hasDivider = false;
}
