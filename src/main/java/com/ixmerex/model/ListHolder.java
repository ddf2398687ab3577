package com.ixmerex.model;

import java.util.List;

public final class ListHolder {
	public List items = null;
	/**
	 * 1 when there is no more data to load (also the default), 0 when more pages follow.
	 */
	public int isEnd = 1;
}
