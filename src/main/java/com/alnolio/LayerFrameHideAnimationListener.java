/*
 * When the animation ends, makes the frame's view invisible. No callback is notified here, because
 * the close click listener calls onDismiss itself.
 */
package com.alnolio;

import android.view.View;
import android.view.animation.Animation;

final class LayerFrameHideAnimationListener implements Animation.AnimationListener {

	final LayerFrame frame;

	LayerFrameHideAnimationListener(LayerFrame frame) {
		this.frame = frame;
	}

	public final void onAnimationEnd(Animation animation) {
		frame.view.setVisibility(View.INVISIBLE);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}

}
