package com.ixmerex.model;

import java.util.List;

public final class ListHolder {
	public List items = null;
	/**
	 * Page numbering starts at 1, not 0.
	 */
	public int pageNumber = 1;
}
