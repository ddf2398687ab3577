package com.ixmerex.ui;

import android.view.ViewTreeObserver;

/**
 * 绘制前启动加载动画
 */
final class GuideAnimStarter implements ViewTreeObserver.OnPreDrawListener {
	
	/**
	 * The owner.
	 */
	private final ProductListFragment owner;

	/**
	 * Instantiates a new guide anim starter.
	 *
	 * @param owner the owner
	 */
	GuideAnimStarter(ProductListFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onPreDraw() {
		// Returning true lets the frame draw; start() is called before every draw while this
		// listener is registered.
		owner.spinnerAnim.start();
		return true;
	}
}
