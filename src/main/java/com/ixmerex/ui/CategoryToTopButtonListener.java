package com.ixmerex.ui;

import android.view.View;

final class CategoryToTopButtonListener implements View.OnClickListener{
	final CategoryProductFragment owner;
	CategoryToTopButtonListener(CategoryProductFragment owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
		// Jumps to the first row and hides the footer in the same step.
		owner.productList.setSelection(0);
		owner.footerLayout.setVisibility(View.INVISIBLE);
	}

}
