/*
 * Handles the back-to-top button by jumping the owner's list to row 0 and hiding the button layout
 * again.
 */
package com.ixmerex.ui;

import android.view.View;

final class BackToTopClickListener implements View.OnClickListener {
	final MainFragment owner;
	
	BackToTopClickListener(MainFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.list.setSelection(0);
		owner.backToTopLayout.setVisibility(View.INVISIBLE);
	}
}
