package com.alnolio;

/**
 * NFLoadMoreListView calls onRefresh, onLoadMoreStart and onLoadMoreStop; its scroll listener
 * calls the other three.
 */
public interface LoadMoreListener
{
	public abstract void onRefresh();

	public abstract void onLoadMoreStart();

	public abstract void onLoadMoreStop();

	public abstract void onLoadMore();

	public abstract void showLoadMore();

	public abstract void hideLoadMore();
}
