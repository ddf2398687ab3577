/*
 * Keeps a tab strip in step with the pager. The selected page is recorded, and tab text colors are
 * updated once scrolling stops. While the pager scrolls, the indicator row slides with the current
 * tab and the indicator width blends toward the next tab's width. The tab bar is scrolled so the
 * previous tab sits at its left edge.
 */
package com.alnolio;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TabPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  private int selectedPage;
  final NFViewPager pager;

  public TabPageChangeListener(NFViewPager pager)
  {
    this.pager = pager;
    this.selectedPage = 0;
  }

  public final void onPageScrollStateChanged(int state)
  {
    if (state == ViewPager.SCROLL_STATE_IDLE) {
      int count = pager.tabViews.size();
      for (int j = 0; j < count; j++) {
        // selectedPage comes from onPageSelected, so colors change only when the pager comes to
        // rest.
        if (this.selectedPage == j)
          ((TextView)pager.tabViews.get(j)).setTextColor(pager.selectedColor);
        else
          ((TextView)pager.tabViews.get(j)).setTextColor(pager.normalColor);
      }
    }
  }

  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    // A negative x moves the content right. With a tab left of 100, width 80 and offset 0.5, this
    // is scrollTo(-140).
    pager.indicatorRow.scrollTo(-((TextView)pager.tabViews.get(position)).getLeft() - (int)(positionOffset * ((TextView)pager.tabViews.get(position)).getWidth()), 0);
    int width;
    // The last tab has no next tab to blend toward, so its indicator width is left unchanged.
    if (position < -1 + pager.tabViews.size())	{
      // With a current width of 80, a next width of 120 and offset 0.25, the width is 80 +
      // (int)(0.25 * 40) = 90.
      width = ((TextView)pager.tabViews.get(position)).getWidth() + (int)(positionOffset * (((TextView)pager.tabViews.get(position + 1)).getWidth() - ((TextView)pager.tabViews.get(position)).getWidth()));
      LinearLayout.LayoutParams indicatorParams = (LinearLayout.LayoutParams)this.pager.indicator.getLayoutParams();
      indicatorParams.width = width;
      this.pager.indicator.setLayoutParams(indicatorParams);
    }
    // Page 0 has no previous tab, so the tab bar is not scrolled.
    if (position > 0)
    {
      int left = ((TextView)pager.tabViews.get(position - 1)).getLeft();
      this.pager.tabScroll.scrollTo(left + (int)(positionOffset * ((TextView)pager.tabViews.get(position - 1)).getWidth()), 0);
    }
  }

  public final void onPageSelected(int position)
  {
    selectedPage = position;
  }
}
