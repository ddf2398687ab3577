package com.alnolio;

/**
 * LayerFrameCloseListener calls this right after calling hide() on the frame.
 */
public interface LayerFrameCallback {

	/**
	 * Called when the user clicks the close button.
	 */
	public void onDismiss();

}
