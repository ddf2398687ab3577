/*
 * Pre-draw callback that starts the owner's looping loading animation each time the view tree is
 * about to draw.
 */
package com.ixmerex.ui;

import android.view.ViewTreeObserver;

/**
 * 加载动画启动器 。
 */
final class LoadingAnimStarter implements ViewTreeObserver.OnPreDrawListener {

	/**
	 * 拥有者。
	 */
	private final ProductListFragment2 owner;

	/**
	 * 加载动画启动器 。
	 *
	 * @param owner
	 *            拥有者。
	 */
	LoadingAnimStarter(ProductListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public boolean onPreDraw() {
		owner.loadingDrawable.start();
		// Returning true lets the pending draw go ahead.
		return true;
	}
}
