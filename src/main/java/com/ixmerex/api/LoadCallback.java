package com.ixmerex.api;

/**
 * Callback with no payload; implementers learn only whether a load succeeded or failed.
 */
public interface LoadCallback {
	
	public void onSuccess();
	
	public void onFailure();

}
