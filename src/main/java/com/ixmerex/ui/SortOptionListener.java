/*
 * Applies the price range chosen in the filter layer. It remembers the checked radio button for
 * toggleLayer and maps it to a band index, which becomes priceMin and priceMax strings on the
 * owner. It then reloads the list from offset 0 and closes the layer.
 */
package com.ixmerex.ui;

import android.view.View;

import com.ixmerex.jiukuaijiu.R;

/**
 * 排序条目监听。
 */
final class SortOptionListener implements View.OnClickListener {

	/**
	 * 拥有者。
	 */
	private final ProductListFragment2 owner;

	/**
	 * 排序条目监听。
	 *
	 * @param owner
	 *            拥有者。
	 */
	SortOptionListener(ProductListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {

		owner.selectedSortId = owner.sortGroup.getCheckedRadioButtonId();

		int priceriseId;
		// The five range buttons give bands 0 to 4 and productchecked gives band 5; any other id,
		// including no selection, falls back to band 0.
		switch (owner.sortGroup.getCheckedRadioButtonId()) {
		case R.id.priceriser_1:
			priceriseId = 0;
			break;
		case R.id.priceriser_2:
			priceriseId = 1;
			break;
		case R.id.priceriser_3:
			priceriseId = 2;
			break;
		case R.id.priceriser_4:
			priceriseId = 3;
			break;
		case R.id.priceriser_5:
			priceriseId = 4;
			break;
		case R.id.productchecked:
			priceriseId = 5;
			break;
		default:
			priceriseId = 0;
			break;
		}

		// Bands below 4 are each 50 wide: band 0 gives 0 to 50, and band 2 gives min 100 and max
		// 150.
		if (priceriseId < 4) {
			owner.priceMin = "" + 50 * priceriseId;
			owner.priceMax = "" + (50 * priceriseId + 50);
		} else if (priceriseId == 4) {
			// Band 4 starts at 200 and uses 100000 as its upper bound, which makes it open-ended.
			owner.priceMin = "200";
			owner.priceMax = "100000";
		} else {
			// Band 5 lifts the filter with a range of 0 to 100000.
			owner.priceMin = "0";
			owner.priceMax = "100000";
		}

		// A new price range restarts from offset 0, as the sort buttons do.
		owner.offset = 0;
		owner.loadMoreText.setText("加载更多...");
		new ProductLoadTask(owner, 0, false)
				.execute("" + owner.page);

		owner.layerFrame.close();
	}

}
