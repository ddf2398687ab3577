/*
 * Wraps a ListView with a pull-down header row placed above it, hidden by scrolling this layout
 * down by the row's measured height. setup must run before touches are handled, because it builds
 * the row, adds the list and sets initialized. dispatchTouchEvent watches each gesture: once the
 * list is at its top and the finger moves down more than 5 px, later moves scroll this layout
 * instead, and a pull past headerHeight arms a refresh. An armed release calls the listener's
 * onRefresh and blocks touches until onRefreshComplete starts a Scroller animation back, which
 * computeScroll applies frame by frame.
 */
package com.alnolio;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * Pull-to-refresh container. A header row built in setup is kept scrolled out of sight above the
 * inner ListView. Pulling down from the list top scrolls the header into view. Releasing at or
 * past headerHeight calls onRefresh, and onRefreshComplete hides the header again.
 */
public class NFListView extends LinearLayout {
	private boolean initialized = false;
	private ListView listView = null;
	private ImageView loadingView = null;
	ListViewActionListener actionListener = null;
	private boolean isRefreshing = false;						// 正在刷新中
	private boolean topReached = false;							// 是否滚动到上边
	/**
	 * Set on the first drag move; after an armed release it stays true until onRefreshComplete,
	 * which only scrolls back while it is set.
	 */
	private boolean isPuling = false;							// 正在下拉
	private Scroller scroller = null;
	private LinearLayout headerLayout = null;
	/**
	 * Finger position of the previous drag move, used for per-move deltas.
	 */
	private Point point = new Point();
	/**
	 * Set when the first move at the top goes upward; it keeps that gesture from becoming a drag.
	 */
	private boolean started = false;
	private boolean dragging = false;
	private View headerView = null;
	private RelativeLayout topView = null;
	private LinearLayout arrowBarClip = null;
	private View footerView = null;
	/**
	 * True while the pull is at or past headerHeight, so a release starts a refresh.
	 */
	boolean readyToRefresh = false;
	ImageView arrowUp = null;
	ImageView arrowDown = null;
	/**
	 * How far the header is pulled down; during a drag scrollY equals headerHeight - yscroll.
	 */
	private int yscroll = 0;
	/**
	 * Sum of upward finger moves in the current drag, kept as a number at or below zero and reset
	 * on each down.
	 */
	private int remainDelta = 0;
	/**
	 * Measured height of the header row: both the hidden scroll offset and the pull needed to arm
	 * a refresh.
	 */
	private int headerHeight = 0;
	/**
	 * Lets computeScroll flip the arrow at most once per gesture; reset on each down.
	 */
	private boolean isDownArrow = false;
	private TextView hintText = null;
	boolean refreshReady = false;
	private boolean gotCoverBackToBottom = false;
	private MotionEvent event = null;
	boolean firstItemVisible = true;
	boolean lastItemVisible = false;
	AnimationDrawable aniLoad = null;
	/**
	 * Touch-down position, used only for the 30 px swipe test on release.
	 */
	private Point downPoint = new Point();
	private Context context = null;
	
	public NFListView(final Context context, AttributeSet attrs) {
		super(context, attrs);

		// 下面三大布局
		scroller = new Scroller(context, new AccelerateInterpolator());
		headerLayout = new LinearLayout(context);
		arrowBarClip = new LinearLayout(context);
		hintText = new TextView(context);

		hintText.setTextColor(Color.rgb(0x6d, 0x6d, 0x6d));
		listView = new ListView(context);
		
		this.context = context;
	}
	
	public final ListView getListView() {
		return listView;
	}

	/**
	 * Only takes effect if called before setup, which then adds topView as the list header instead
	 * of headerView; the top test on each down also switches to topView.
	 */
	public final NFListView setTopView(RelativeLayout layout) {
		topView = layout;
		return this;
	}

	public final void setup(View headerView, View footerView, ListViewActionListener listener) {
		this.footerView = footerView;
		this.headerView = headerView;
		this.actionListener = listener;
		
		// 加载动画图标
		this.loadingView = new ImageView(this.context);

		loadingView.setBackgroundResource(2130968577);
		// The cast requires the background resource to be an AnimationDrawable; setOneShot(false)
		// makes it loop.
		aniLoad = (AnimationDrawable) loadingView.getBackground();
		aniLoad.setOneShot(false);

		ListViewPreDrawListener preDrawListener = new ListViewPreDrawListener(this);
		loadingView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);

		// 将自定义list item加入到滚动列表中
		this.listView.addFooterView(this.footerView);
		if (this.topView == null) {
			// 插入可下拉刷新的布局
			this.listView.addHeaderView(this.headerView);
		} else {
			this.listView.addHeaderView(this.topView);
		}
		
		this.listView.setFooterDividersEnabled(false);

		// 添加下拉刷新布局
		headerLayout.setGravity(Gravity.CENTER);
		// 下拉刷新布局背景
		headerLayout.setBackgroundResource(2130837665);
		headerLayout.setOrientation(HORIZONTAL);

		// 位于header的下部
		this.arrowUp = new ImageView(context);
		this.arrowDown = new ImageView(context);

		// 两个方向的箭头图片
		arrowUp.setImageResource(2130837664);
		arrowDown.setImageResource(2130837663);
		arrowDown.setVisibility(View.GONE);

		arrowBarClip.addView(arrowUp);
		arrowBarClip.addView(arrowDown);

		headerLayout.addView(arrowBarClip);

		// 加载图标位于header的下部
		loadingView.setVisibility(View.GONE);

		headerLayout.addView(loadingView);

		hintText.setPadding(50, 0, 0, 0);
		hintText.setText("下拉刷新");

		headerLayout.addView(hintText);

		// 关键所在，增加一个header
		this.headerLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		this.addView(this.headerLayout);

		this.listView.setOnScrollListener(new ListViewScrollListener(this));
		this.listView.setHeaderDividersEnabled(false);

		// 测量当前view的高度，以备后用
		ViewGroup.LayoutParams p = this.headerLayout.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // The row has no parent size yet, so it is measured unconstrained: parent spec 0 and a
        // WRAP_CONTENT height (not > 0) both give UNSPECIFIED, and headerHeight becomes the row's
        // natural height.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int headerHeightSpec;
        if (lpHeight > 0) {
            headerHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            headerHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        headerLayout.measure(childWidthSpec, headerHeightSpec);
        
		this.headerHeight = this.headerLayout.getMeasuredHeight(); // 直接获得需要headerLayout显示出来到高度

		// Paired with the scrollTo below; both use headerHeight, which keeps the row just out of
		// view at rest.
		this.setPadding(0, 0, 0, -this.headerHeight);

		// 滚动到刚好隐藏下拉刷新布局
		this.scrollTo(0, this.headerHeight);

		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// 设置系统原生onScroll是透明颜色，去掉
		this.listView.setSelector(android.R.color.transparent);

		// 防止拖拉时背景变成黑色
		this.listView.setCacheColorHint(Color.TRANSPARENT);
		// The list is added after the row, so it follows the row in this layout.
		this.addView(listView, lp);

		// Until this is set, dispatchTouchEvent hands events to the children without any drag
		// handling.
		this.initialized = true;
	}

	/**
	 * 数据加载完毕，刷新列表
	 * 
	 */
	public final void onRefreshComplete() {
		// With no pull pending this does nothing, so a second call has no effect.
		if (this.isPuling) {
			this.loadingView.setVisibility(View.GONE);
			this.arrowBarClip.setVisibility(View.VISIBLE);
			this.isPuling = false;
			this.isRefreshing = false;
			// startScroll takes a start and a delta: start headerHeight - yscroll plus delta
			// yscroll ends at headerHeight, the hidden position; with 60 and 80 it runs from -20
			// to 60.
			this.scroller.startScroll(0, -this.yscroll + this.headerHeight, 0, this.yscroll, 300);
			this.invalidate();
		}
	}

	/**
	 * Called when the arrow has flipped back; the pull is no longer armed.
	 */
	final void notifySwapComplete() {
		this.readyToRefresh = false;
	}

	@Override
	public void computeScroll() {
		if (this.scroller.computeScrollOffset()) {
			// readyToRefresh is still set after an armed release or a cancel, so the first
			// animation frame flips arrowDown and resets the hint; for headerHeight 60 scrollY
			// stays between -20 and 60, so -currY never reaches 60 and the flags decide.
			if (-this.scroller.getCurrY() < this.headerHeight && !this.isDownArrow && this.readyToRefresh) {
				this.isDownArrow = true;
				this.hintText.setText("下拉刷新");

				// 箭头向下没有反转过来，需要反转一遍。
				AnimationSet set = new AnimationSet(true);
				RotateAnimation ra = new RotateAnimation(0, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				ra.setDuration(200);
				set.addAnimation(ra);
				set.setAnimationListener(new ListViewSwapThenNotifyAnimationListener(this));
				this.arrowDown.startAnimation(set);
			}
			// Each frame applies the scroller position and invalidates again, which keeps
			// computeScroll running until the animation ends.
			this.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
			this.invalidate();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// Recorded before any early return, so the release's swipe test always measures from
			// this gesture's start.
			this.downPoint.x = (int) ev.getX();
			this.downPoint.y = (int) ev.getY();

			if (!this.initialized) {
				// it's not initialized, so bypass it.
				return super.dispatchTouchEvent(ev);
			}

			// 正在刷新时什么都不动
			if (this.isRefreshing)
				return false;

			// Each gesture starts unarmed, with no upward travel counted.
			this.isDownArrow = false;
			this.readyToRefresh = false;
			this.remainDelta = 0;

			this.point.x = (int) ev.getX();
			this.point.y = (int) ev.getY();

			// The list is at its top when position 0 is shown and the header's bottom equals its
			// height, so its top is at 0 (height 50, bottom 50). Only then can this gesture start
			// a pull.
			if (topView == null) {
				// 第一个位置可见并且处于顶部
				if (this.listView.getFirstVisiblePosition() == 0
						&& this.headerView.getBottom() == this.headerView.getHeight()) {
					this.topReached = true;
					this.yscroll = 0;
				}
			} else {
				// 第一个位置可见并且处于顶部
				if (this.listView.getFirstVisiblePosition() == 0
						&& this.topView.getBottom() == this.topView.getHeight()) {
					this.topReached = true;
					this.yscroll = 0;
				}
			}

			// The down always reaches the list, so it can scroll normally if no pull starts.
			super.dispatchTouchEvent(ev);
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			this.event = ev;

			if (!this.initialized) {
				// it's not initialized, so bypass it.
				return super.dispatchTouchEvent(ev);
			}

			// 正在刷新时什么都不动
			if (this.isRefreshing)
				return false;

			// 根据y坐标变化（是没变化量，不是总的y），设置偏移。
			if (this.dragging) {

				// 已经移动到下拉刷新的位置了
				if (this.yscroll >= this.headerHeight + 10) {

					// 判断手指是否往上移动
					int headerDelta = (int) (ev.getY() - point.y);
					// Beyond headerHeight + 10 (70 when headerHeight is 60) only point.y and
					// remainDelta change, so the pull neither grows nor shrinks until release.
					point.y = (int) ev.getY();

					if (headerDelta > 0) {
						// Downward moves go to the list with Y shifted by yscroll minus
						// remainDelta; since remainDelta is at or below zero, earlier upward
						// travel is added back. Upward moves are only counted.
						ev.setLocation(ev.getX(), ev.getY() + this.yscroll - this.remainDelta);
						super.dispatchTouchEvent(ev);
					} else {
						this.remainDelta += headerDelta;
					}
					return false;
				}

				// From here the finger drives this layout: yscroll and scrollBy change by the same
				// delta from point.y. The first drag move measures from the down point, so a drag
				// that starts at 200, triggers at 207 and moves to 210 adds 10.
				this.isPuling = true;

				// 首次进入拉升模式
				this.gotCoverBackToBottom = true;

				// 移动偏移的距离。
				this.yscroll += (int) (ev.getY() - point.y);

				// 滚动布局
				this.scrollBy(0, -(int) (ev.getY() - point.y));

				// The readyToRefresh guard means only the move that crosses headerHeight starts
				// the up-arrow flip.
				if (!this.readyToRefresh && this.yscroll >= this.headerHeight) {
					this.readyToRefresh = true;

					// 可以松开刷新了
					AnimationSet set = new AnimationSet(true);
					RotateAnimation ra = new RotateAnimation(0, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					ra.setDuration(200);
					set.addAnimation(ra);
					set.setAnimationListener(new ListViewRevertAnimationListener(this));
					this.arrowUp.startAnimation(set);
					this.hintText.setText("松开后刷新");
				}

				// 自动松开下拉准备刷新
				if (this.readyToRefresh && this.yscroll < this.headerHeight) {

					// 反转箭头指向
					AnimationSet set = new AnimationSet(true);
					// Falling back under headerHeight in the same drag disarms the pull; with
					// headerHeight 60, reaching 62 arms it and 58 disarms it.
					RotateAnimation ra = new RotateAnimation(0, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					ra.setDuration(200);
					set.addAnimation(ra);
					set.setAnimationListener(new ListViewSwapAnimationListener(this));
					this.arrowDown.startAnimation(set);

					this.readyToRefresh = false;
                    // 还原提示文字
                    this.hintText.setText("下拉刷新");
				}

				// 判断手指是否往上移动
				int headerDelta = (int) (ev.getY() - point.y);
				// Same forwarding rule as in the capped branch above, using this move's delta.
				point.y = (int) ev.getY();

				if (headerDelta > 0) {
					ev.setLocation(ev.getX(), ev.getY() + this.yscroll - this.remainDelta);
					super.dispatchTouchEvent(ev);
				} else {
					this.remainDelta += headerDelta;
				}
				break;
			} else if (this.topReached) {
				// 第一次的滚动需要参照系。
				if (ev.getY() - point.y > 5) {
					// Before a drag, point.y stays at the down position. More than 5 px down
					// starts a drag unless started is set, and any upward move sets started for
					// the rest of the gesture.
					if (!this.started)
						this.dragging = true;
				} else if (this.topReached && ev.getY() - point.y < 0) {
					// 往下拉，不应该进入。
					this.started = true;
				}
			}
			// Moves before a drag starts reach the list unchanged.
			super.dispatchTouchEvent(ev);
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			boolean released = ev.getAction() == MotionEvent.ACTION_UP;
			// Swipe callbacks run before the initialized and refreshing checks, so every release
			// past 30 px fires one once setup gave a listener; a cancel fires none. Example: down at
			// y 200 and up at y 160 give 40 > 30, which calls onSwipeUp.
			if (released && this.actionListener != null && 30 < this.downPoint.y - ev.getY()) {
				// 触发滑动到底部事件
				this.actionListener.onSwipeUp();
			} else if (released && this.actionListener != null && ev.getY() - this.downPoint.y > 30) {
				// 触发滚动到顶部事件
				this.actionListener.onSwipeDown();
			}

			if (!this.initialized) {
				// it's not initialized, so bypass it.
				return super.dispatchTouchEvent(ev);
			}
			// 正在刷新时什么都不动
			if (this.isRefreshing) {
				return false;
			}

			// Gesture flags are cleared on every release or cancel, armed or not.
			this.topReached = this.started = this.dragging = false;

			// 如果可以刷新，则触发刷新消息。
			if (this.readyToRefresh && released) {
				// isPuling stays true so onRefreshComplete can scroll the row back; readyToRefresh
				// is left set, which computeScroll later uses to flip the arrow.
				this.isRefreshing = true;

				// 关键
				this.arrowBarClip.setVisibility(View.GONE);
				this.loadingView.setVisibility(View.VISIBLE);

				this.hintText.setText("正在更新...");
				// Needs the listener given to setup; the refresh lasts until onRefreshComplete is
				// called.
				this.actionListener.onRefresh();
			} else {
				// 如果正在拉出，但是松手尚未到达刷新高度。则需要恢复。
				if (this.isPuling) {
					this.isPuling = false;
					// Released short of headerHeight, or cancelled, so the view scrolls back from
					// headerHeight - yscroll to headerHeight. After a release readyToRefresh is false,
					// so computeScroll leaves the arrow alone; after a cancel it flips it back.
					this.scroller.startScroll(0, -this.yscroll + this.headerHeight, 0, this.yscroll, 300);
					this.invalidate();
				}
			}

			// Both branches forward the release to the list; the flag set when a drag began is
			// only cleared.
			if (this.gotCoverBackToBottom) {
				super.dispatchTouchEvent(ev);
				this.gotCoverBackToBottom = false;
			} else {
				super.dispatchTouchEvent(ev);
			}
			break;
		}
		default:
			// Other actions, such as a second finger, go to the list as they are.
			return super.dispatchTouchEvent(ev);
		}

		// Actions handled in the switch report true whatever the children returned; the capped
		// move above returns false instead.
		return true;
	}
}
