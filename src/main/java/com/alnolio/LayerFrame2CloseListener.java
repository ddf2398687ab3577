/*
 * Click handler that asks its LayerFrame2 to hide when the attached view is clicked.
 */
package com.alnolio;

import android.view.View;

final class LayerFrame2CloseListener implements View.OnClickListener {

	final LayerFrame2 frame;

	LayerFrame2CloseListener(LayerFrame2 frame) {
		this.frame = frame;
	}

	public final void onClick(View v) {
		frame.hide();
	}

}
