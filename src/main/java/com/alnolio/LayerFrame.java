/*
 * Slides its single child in from the right over 300 ms and back out again, both as a
 * TranslateAnimation of width pixels along x. init() has to run first: it caches the child, wires
 * a close listener on it and a do-nothing listener on its panel, and hides it. show() makes the
 * layer visible before animating, while making it invisible is left to the animation listener that
 * hide() sets.
 */
package com.alnolio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * ItemDetailActivity's slide-in layer. Declared in a layout with one child, the layer, which starts
 * hidden and slides in from the right edge. Taps on the layer close it; taps on the layer's first
 * child, its panel, are absorbed.
 */
public class LayerFrame extends FrameLayout {
	View view = null;
	LayerFrameCallback callback = null;
	private int width = 0;

	public LayerFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * width is the distance the layer slides, the screen width.
	 */
	public final void init(int width, LayerFrameCallback callback) {
		this.width = width;
		this.callback = callback;
		this.view = this.getChildAt(0);
		// The layer must be a ViewGroup with at least one child: the layer gets the close
		// listener, and its first child gets a do-nothing one that keeps panel taps from reaching
		// the layer.
		this.view.setOnClickListener(new LayerFrameCloseListener(this));
		((ViewGroup) this.view).getChildAt(0).setOnClickListener(new LayerFrameNoOpClickListener(this));
		this.view.setVisibility(View.INVISIBLE);
	}

	public final void show() {
		this.view.setVisibility(View.VISIBLE);
		TranslateAnimation animation = new TranslateAnimation(this.width, 0, 0, 0);
		animation.setDuration(300);
		this.view.startAnimation(animation);
	}

	public final void dismiss() {
		this.hide();
	}

	/**
	 * The layer is made invisible when the slide-out ends.
	 */
	final void hide() {
		TranslateAnimation animation = new TranslateAnimation(0, this.width, 0, 0);
		animation.setDuration(300);
		animation.setAnimationListener(new LayerFrameHideAnimationListener(this));
		this.view.startAnimation(animation);
	}
}
