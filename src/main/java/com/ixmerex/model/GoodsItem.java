/*
 * Mutable record of one product with public fields. A new instance has every string null,
 * lastestUseTime 0, rpType 0 and tipsMode 0x67, and compare() orders items by lastestUseTime.
 */
package com.ixmerex.model;

import java.util.Comparator;

/**
 * One product as the lists show it. Prices and the discount are display text (e.g. "￥9.9",
 * "3.5折"). An instance also serves as the Comparator that sorts the offline cart.
 */
public final class GoodsItem implements Comparator<GoodsItem>{
	public String id = null;
	public String title = null;
	public String picUrl = null;
	public String nowPrice = null;
	public String originPrice = null;
	public String discount = null;
	/**
	 * When the item was saved to the offline cart, in milliseconds.
	 */
	public long lastestUseTime = 0;
	/**
	 * A count that depends on the list: sold (zhidemai), fav (colorlife) or the price
	 * difference (chajia).
	 */
	public String stat = null;
	public String description = null;
	public String more = null;
	public String type = null;
	public String shopName = null;
	public String timeText = null;
	public int rpType = 0;
	/**
	 * Passed to ItemDetailActivity as "tipsmode"; 0x67 hides the tips there.
	 */
	public int tipsMode = 0x67;
	
	public GoodsItem(){
		
	}
	
	// Newer lastestUseTime first
	@Override
	public final int compare(GoodsItem item1, GoodsItem item2) {
		int i = 0;
		// Sign of item2 minus item1: item1 at 1000 and item2 at 2000 gives 1000, so 1 is returned
		// and item1 sorts after the newer item2.
		if(item2.lastestUseTime - item1.lastestUseTime > 0){
			i=1;
		}else if(item2.lastestUseTime - item1.lastestUseTime == 0){
			i=0;
		}else{
			i=-1;
		}
		return i;
	}
}
