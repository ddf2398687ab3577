/*
 * On click, moves the switcher's pager to the page index fixed when this listener was created.
 */
package com.alnolio;

import android.view.View;

public final class IndicatorClickListener implements View.OnClickListener {

	private int index = 0;
	final NFImageSwitcher switcher;

	public IndicatorClickListener(NFImageSwitcher switcher, int index) {
		this.switcher = switcher;
		this.index = index;
	}

	public final void onClick(View v) {
		switcher.pager.setCurrentItem(index);
	}

}
