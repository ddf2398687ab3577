/*
 * Click handler with an empty body, so a click on its view does nothing.
 */
package com.alnolio;

import android.view.View;

final class LayerFrame2NoOpClickListener implements View.OnClickListener {

	final LayerFrame2 frame;

	LayerFrame2NoOpClickListener(LayerFrame2 frame) {
		this.frame = frame;
	}

	public final void onClick(View v) {
	}

}
