/*
 * Switches the product list to price order and reverses the direction on repeat taps. Once the
 * price view is already selected, each tap flips priceAscending and sets "p" or "pd" to match. On
 * first selection the current direction is kept. In both cases the offset is reset, the list
 * reloads and only the price view is highlighted.
 */
package com.ixmerex.ui;

import android.view.View;

/**
 * 价格排序 。
 */
final class PriceSortListener implements View.OnClickListener {

	/**
	 * 拥有者。
	 */
	private final ProductListFragment2 owner;

	/**
	 * 价格排序 。
	 *
	 * @param owner
	 *            拥有者。
	 */
	PriceSortListener(ProductListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.offset = 0;
		// Example: with price selected and ascending, a tap sets "pd" and the down-arrow label;
		// the next tap returns to "p" and the up arrow.
		if (owner.priceSortView.isSelected()) {
			if (owner.priceAscending) {
				owner.sortOrder = "pd";
				owner.priceAscending = false;
				owner.priceSortView.setText("价格 ↓");
			} else {
				owner.sortOrder = "p";
				owner.priceAscending = true;
				owner.priceSortView.setText("价格 ↑");
			}
		} else {
			// 刚切换到价格排序时保持当前方向
			if (!owner.priceAscending) {
				owner.sortOrder = "pd";
				owner.priceAscending = false;
				owner.priceSortView.setText("价格 ↓");
			} else {
				owner.sortOrder = "p";
				owner.priceAscending = true;
				owner.priceSortView.setText("价格 ↑");
			}
		}
		owner.loadMoreText.setText("加载更多...");

		new ProductLoadTask(owner, 0, false)
				.execute("" + owner.page);
		// Selection is updated only after the check above, so isSelected still reflects the state
		// before this tap.
		owner.defaultSortView.setSelected(false);
		owner.salesSortView.setSelected(false);
		owner.priceSortView.setSelected(true);
	}
}
