package com.ixmerex.ui;

import android.view.View;

final class ToTopClickListener implements View.OnClickListener{
	final ProductListFragment2 owner;
	ToTopClickListener(ProductListFragment2 owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		// Jumps to the first row and hides the back-to-top box in the same step.
		owner.innerListView.setSelection(0);
		owner.backToTopLayout.setVisibility(View.INVISIBLE);
	}

}
