/*
 * Orders items as a Comparator. Higher priority comes first, and at equal priority the larger
 * timestamp comes first. The two-argument constructor gives priority 1, so those entries sort
 * ahead of default priority-0 items.
 */
package com.ixmerex.model;

import java.util.Comparator;

public final class SortableItem implements Comparator{
	public String label = "";
	public int priority = 0;
	public long timestamp = 0;
	
	public SortableItem(){
		
	}
	
	public SortableItem(String keyword, long timestamp){
		this.label = keyword;
		this.priority = 1;
		this.timestamp = timestamp;
	}
	
	// Higher priority first, then newer timestamp first
	@Override
	public final int compare(Object object1, Object object2) {
		int i = 0;
		SortableItem item1 = (SortableItem)object1;
		SortableItem item2 = (SortableItem)object2;
		if(item1.priority == item2.priority){
			if(item2.timestamp - item1.timestamp > 0){
				i=1;
			}else if(item2.timestamp - item1.timestamp == 0){
				i=0;
			}else{
				i=-1;
			}
		}else{
			return item2.priority - item1.priority;
		}
		return i;
	}
}
