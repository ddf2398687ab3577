/*
 * On click, finishes the activity that hosts the owning pager fragment, which closes the screen.
 */
package com.ixmerex.ui;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final ItemPagerFragment owner;
	
	CloseClickListener(ItemPagerFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.getActivity().finish();
	}
}
