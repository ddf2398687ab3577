/*
 * Resets the owning product list to the default order: clears the offset, sets sort order "s",
 * restores the footer label and starts a ProductLoadTask for the current page. It then highlights
 * only the default sort view.
 */
package com.ixmerex.ui;

import android.view.View;

/**
 * 默认排序。
 */
final class DefaultSortListener implements View.OnClickListener {

	/**
	 * 拥有者。
	 */
	private final ProductListFragment2 owner;

	/**
	 * 默认排序。
	 *
	 * @param owner
	 *            拥有者。
	 */
	DefaultSortListener(ProductListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.offset = 0;
		owner.sortOrder = "s";
		owner.loadMoreText.setText("加载更多...");
		new ProductLoadTask(owner, 0, false)
				.execute("" + owner.page);

		owner.defaultSortView.setSelected(true);
		owner.salesSortView.setSelected(false);
		owner.priceSortView.setSelected(false);
	}

}
