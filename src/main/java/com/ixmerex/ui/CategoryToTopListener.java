package com.ixmerex.ui;

import android.view.View;

final class CategoryToTopListener implements View.OnClickListener{
	final ProductListFragment owner;
	CategoryToTopListener(ProductListFragment owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
		// Jumps to the first row and hides the back-to-top box in the same step.
		owner.listView.setSelection(0);
		owner.backToTopLayout.setVisibility(View.INVISIBLE);
	}
}
