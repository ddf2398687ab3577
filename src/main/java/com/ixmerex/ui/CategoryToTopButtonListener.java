package com.ixmerex.ui;

import android.view.View;

final class CategoryToTopButtonListener implements View.OnClickListener{
	final CategoryProductFragment owner;
	CategoryToTopButtonListener(CategoryProductFragment owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
		// Jumps to the first row and hides the back-to-top box in the same step.
		owner.productList.setSelection(0);
		owner.backToTopLayout.setVisibility(View.INVISIBLE);
	}

}
