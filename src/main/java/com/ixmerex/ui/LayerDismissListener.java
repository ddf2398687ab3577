package com.ixmerex.ui;

/**
 * 分层  监听 。
 */
final class LayerDismissListener implements com.alnolio.LayerFrame2Callback {

	/**
	 * 拥有者。
	 */
	private final ProductListFragment2 owner;

	/**
	 * 分层  监听 。
	 *
	 * @param owner
	 *            拥有者。
	 */
	LayerDismissListener(ProductListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		// Resetting firstLoad makes the next toggleLayer call open the layer again.
		owner.firstLoad = true;
	}

}
