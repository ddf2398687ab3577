package com.alnolio;

/**
 * Unlike LayerFrameCallback, the close-button listener never calls this directly.
 */
public interface LayerFrame2Callback {

	/**
	 * Called when the hide animation has ended.
	 */
	public void onDismiss();

}
