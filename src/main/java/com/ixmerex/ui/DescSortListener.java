/*
 * Switches the owning product list to order "d": clears the offset, restores the footer label and
 * reloads the current page through a ProductLoadTask. It then highlights only the sales sort view,
 * which is the view ProductListFragment2 binds this listener to.
 */
package com.ixmerex.ui;

import android.view.View;

/**
 * 降序排列。
 */
final class DescSortListener implements View.OnClickListener {
	
	/**
	 * 拥有者。
	 */
	private final ProductListFragment2 owner;

	/**
	 * 降序排列。
	 *
	 * @param owner
	 *            拥有者。
	 */
	DescSortListener(ProductListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.offset = 0;
		owner.sortOrder = "d";
		owner.loadMoreText.setText("加载更多...");
		new ProductLoadTask(
				owner, 0, false).execute("" + owner.page);
		owner.defaultSortView.setSelected(false);
		owner.salesSortView.setSelected(true);
		owner.priceSortView.setSelected(false);
	}
	
}
