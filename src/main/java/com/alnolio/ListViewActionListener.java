/*
 * Callbacks a list view reports for scroll, swipe and refresh events.
 */
package com.alnolio;

public interface ListViewActionListener
{
	public abstract void onScrollIdle();

	public abstract void onRefresh();

	public abstract void onScrolling();

	public abstract void onSwipeDown();

	public abstract void onSwipeUp();
}
