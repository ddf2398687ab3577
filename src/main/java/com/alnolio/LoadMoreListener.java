/*
 * Six argument-free callbacks through which a list reports refresh, swipe direction, reaching its
 * end and scroll state to its owner; implementors get only the event, no data.
 */
package com.alnolio;

/**
 * NFLoadMoreListView calls onRefresh, onSwipeUp and onSwipeDown; its scroll listener
 * calls the other three.
 */
public interface LoadMoreListener
{
	public abstract void onRefresh();

	public abstract void onSwipeUp();

	public abstract void onSwipeDown();

	public abstract void onLoadMore();

	public abstract void onScrollIdle();

	public abstract void onScrolling();
}
