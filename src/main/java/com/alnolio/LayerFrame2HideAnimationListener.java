/*
 * When the animation ends, makes the frame's view invisible and only then calls its callback's
 * onDismiss, so the callback must be set before the animation finishes.
 */
package com.alnolio;

import android.view.View;
import android.view.animation.Animation;

final class LayerFrame2HideAnimationListener implements Animation.AnimationListener {

	final LayerFrame2 frame;

	LayerFrame2HideAnimationListener(LayerFrame2 frame) {
		this.frame = frame;
	}

	public final void onAnimationEnd(Animation animation) {
		frame.view.setVisibility(View.INVISIBLE);
		frame.callback.onDismiss();
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}

}
