/*
 * Click handler with an empty body, so a click on its view does nothing.
 */
package com.alnolio;

import android.view.View;

final class LayerFrameNoOpClickListener implements View.OnClickListener {

	final LayerFrame frame;

	LayerFrameNoOpClickListener(LayerFrame frame) {
		this.frame = frame;
	}

	public final void onClick(View v) {
	}

}
