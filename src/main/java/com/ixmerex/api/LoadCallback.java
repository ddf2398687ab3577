package com.ixmerex.api;

/**
 * Callback with no payload for a swipe: onSwipeUp when the finger moves up, onSwipeDown when it
 * moves down.
 */
public interface LoadCallback {
	
	public void onSwipeUp();
	
	public void onSwipeDown();

}
