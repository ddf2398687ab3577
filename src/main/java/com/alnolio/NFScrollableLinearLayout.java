/*
 * A LinearLayout whose content scrolls over 800 ms under a Scroller. stopScrolling freezes a
 * running scroll where it is, and the next smoothScroll turns frame updates back on; the flag is
 * guarded by the view's own lock.
 */
package com.alnolio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 支持先关闭滚动，再打开滚动，再平滑滚动的linearLayout
 * 
 */
public class NFScrollableLinearLayout extends LinearLayout {
	private Scroller scroller = null;
	private boolean scrolling = true;

	public NFScrollableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	/**
	 * 滚动回原点
	 */
	public final void reset() {
		this.scrollTo(0, 0);
	}

	/**
	 * 平滑滚动
	 * 
	 * @param startY
	 *            起始点
	 * @param curScrollHeight
	 *            需要滚动的高度
	 */
	public final void smoothScroll(int startY, int curScrollHeight) {

		synchronized (this) {
			this.scrolling = true;
		}

		// curScrollHeight is a delta, so the scroll ends at startY + curScrollHeight; startY 100
		// with -100 ends at 0.
		this.scroller.startScroll(0, startY, 0, curScrollHeight, 800);
		this.invalidate();
	}

	/**
	 * 停止滚动
	 */
	public final void stopScrolling() {
		synchronized (this) {
			this.scrolling = false;
		}
	}

	@Override
	public void computeScroll() {
		synchronized (this) {
			if (!this.scrolling) {
				return;
			}

			if (this.scroller.computeScrollOffset()) {
				this.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
				this.invalidate();
			}
		}
	}
}
