package com.ixmerex.api;

/**
 * Callback with no payload for a swipe: onLoadStart when the finger moves up, onLoadStop when it
 * moves down.
 */
public interface LoadCallback {
	
	public void onLoadStart();
	
	public void onLoadStop();

}
