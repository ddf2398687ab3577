/*
 * Drives a ProductListFragment2's paged list. Refresh resets the offset to 0 and reloads,
 * load-more advances the offset and appends, scroll state toggles the back-to-top box, and swipes
 * go to the callback.
 */
package com.ixmerex.ui;

import android.view.View;
import android.widget.Toast;

import com.alnolio.LoadMoreListener;
import com.ixmerex.api.NetworkUtil;

final class FooterLoadListener implements LoadMoreListener{
	final ProductListFragment2 owner;
	FooterLoadListener(ProductListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onScrolling() {
		owner.backToTopLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onSwipeDown() {
		if (owner.callback != null) {
			owner.callback.onSwipeDown();
		}
	}

	@Override
	public final void onSwipeUp() {
		if (owner.callback != null) {
			owner.callback.onSwipeUp();
		}
	}

	@Override
	public final void onRefresh() {
		if (NetworkUtil.isNetworkAvailable(owner.getActivity())) {
			// The offset must be reset before the task starts, because ProductLoadTask reads
			// owner.offset in the background.
			owner.offset = 0;
			owner.loadMoreText.setText("加载更多...");
			new ProductLoadTask(owner, 1, false).execute("" + owner.page);
		} else {
			Toast.makeText(owner.getActivity(), "无网络连接，刷新功能不可用！", Toast.LENGTH_LONG).show();
			owner.listView.onRefreshComplete();
		}
	}

	@Override
	public final void onLoadMore() {
		// The footer text is the end marker: ProductLoadTask sets it to the no-more-data text for
		// an empty batch at the end, and refresh restores "加载更多...".
		if (!"没有更多数据了".equals(owner.loadMoreText.getText().toString())) {
			// Offset 0 is the first batch, so successive load-mores request 1, 2, 3.
			owner.offset++;
			new ProductLoadTask(owner, 0, true).execute("" + owner.page); 
		} else {
			owner.loadingBar.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onScrollIdle() {
		owner.backToTopLayout.setVisibility(View.VISIBLE);
	}
	
}
