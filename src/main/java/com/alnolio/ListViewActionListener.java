package com.alnolio;

/**
 * NFListView's scroll listener calls only onScrolling and onScrollIdle.
 */
public interface ListViewActionListener
{
	public abstract void onScrollIdle();

	public abstract void onScrollIdleAwayFromTop();

	public abstract void onScrolling();

	public abstract void onLoadMoreScrolling();

	public abstract void onScrollEnd();
}
