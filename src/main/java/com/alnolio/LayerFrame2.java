/*
 * Uses the same slide mechanism as LayerFrame, with open() and close() as the public pair. init()
 * caches the only child, hooks its listeners and hides it. open() shows the child and slides it
 * from x = width to 0, and close() slides it from 0 to width with a listener that finishes the
 * hide. All three need init() first, since view is null until then.
 */
package com.alnolio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * The price-filter layer, built like LayerFrame, except that dismissal is reported only when the
 * slide-out has ended, whether close() or a tap on the layer started it.
 */
public class LayerFrame2 extends FrameLayout {
	View view = null;
	LayerFrame2Callback callback = null;
	private int width = 0;

	public LayerFrame2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * width is the distance the layer slides, the screen width.
	 */
	public final void init(int width, LayerFrame2Callback callback) {
		this.width = width;
		this.callback = callback;
		this.view = this.getChildAt(0);
		this.view.setOnClickListener(new LayerFrame2CloseListener(this));
		((ViewGroup) this.view).getChildAt(0).setOnClickListener(new LayerFrame2NoOpClickListener(this));
		this.view.setVisibility(View.INVISIBLE);
	}

	public final void open() {
		this.view.setVisibility(View.VISIBLE);
		// Start offset width, end offset 0: with width set to the screen width, the layer begins
		// just off the right edge.
		TranslateAnimation animation = new TranslateAnimation(this.width, 0, 0, 0);
		animation.setDuration(300);
		this.view.startAnimation(animation);
	}

	public final void close() {
		this.hide();
	}

	/**
	 * The layer is made invisible when the slide-out ends.
	 */
	final void hide() {
		TranslateAnimation animation = new TranslateAnimation(0, this.width, 0, 0);
		animation.setDuration(300);
		animation.setAnimationListener(new LayerFrame2HideAnimationListener(this));
		this.view.startAnimation(animation);
	}
}
