/*
 * On click, moves the NFViewPager's inner viewPager to the tab index fixed at construction.
 */
package com.alnolio;

import android.view.View;

public final class TabClickListener
implements View.OnClickListener
{
 final NFViewPager pager;
 int index;

 public TabClickListener(NFViewPager pager, int index)
 {
   this.pager = pager;
   this.index = index;
 }

 public final void onClick(View view)
 {
   this.pager.viewPager.setCurrentItem(this.index);
 }
}
