package com.alnolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmerex.Device;
import com.ixmerex.jiukuaijiu.R;
import com.ixmerex.jiukuaijiu.SortItemListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The list, pager and layer widgets, driven as the screens drive them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private FragmentActivity host;
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() {
        Device.online();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static void touch(View v, int action, float y) {
        MotionEvent ev = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0);
        v.dispatchTouchEvent(ev);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** About a second of display frames: scrollers move only when their view is drawn. */
    private void frames() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            host.getWindow().getDecorView().draw(canvas);
        }
    }

    private static ArrayAdapter<String> items(FragmentActivity host, int n) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < n; i++) rows.add("row " + i);
        return new ArrayAdapter<String>(host, android.R.layout.simple_list_item_1, rows);
    }

    @Test
    public void pullPastHeaderRefreshesAndCompletionClosesHeader() {
        NFListView list = new NFListView(host, Robolectric.buildAttributeSet().build());
        list.setOrientation(LinearLayout.VERTICAL);
        host.setContentView(list);
        list.setup(new View(host), new View(host), new ListViewActionListener() {
            public void onScrollIdleAwayFromTop() { calls.add("refresh"); }
            public void onScrollIdle() { }
            public void onScrolling() { }
            public void onLoadMoreScrolling() { }
            public void onScrollEnd() { }
        });
        list.getListView().setAdapter(items(host, 3));
        ShadowLooper.idleMainLooper();
        int hidden = list.getScrollY();
        assertTrue(hidden > 0);

        // A short pull is released without refreshing and the header slides back.
        touch(list, MotionEvent.ACTION_DOWN, 100);
        touch(list, MotionEvent.ACTION_MOVE, 110);
        touch(list, MotionEvent.ACTION_MOVE, 110 + hidden / 2);
        touch(list, MotionEvent.ACTION_UP, 110 + hidden / 2);
        frames();
        assertEquals(hidden, list.getScrollY());
        assertFalse(calls.contains("refresh"));

        touch(list, MotionEvent.ACTION_DOWN, 100);
        touch(list, MotionEvent.ACTION_MOVE, 110);
        touch(list, MotionEvent.ACTION_MOVE, 110 + hidden + 5);
        touch(list, MotionEvent.ACTION_UP, 110 + hidden + 5);
        assertTrue(calls.toString(), calls.contains("refresh"));
        assertTrue(list.getScrollY() <= 0);

        list.onRefreshComplete();
        frames();
        assertEquals(hidden, list.getScrollY());
    }

    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new TextView(getActivity());
        }
    }

    private NFImageSwitcher carousel(int pages) {
        List<Fragment> list = new ArrayList<Fragment>();
        for (int i = 0; i < pages; i++) list.add(new Page());
        NFImageSwitcher switcher = new NFImageSwitcher(host);
        switcher.setup(R.drawable.image_otherdot_selected, R.drawable.image_otherdot,
                host.getSupportFragmentManager(), list, new int[] {12, 9}, 15, 7);
        host.setContentView(switcher);
        ShadowLooper.idleMainLooper();
        return switcher;
    }

    private void settle(NFImageSwitcher switcher, int page) throws Exception {
        for (int i = 0; i < 200 && switcher.pager.getCurrentItem() != page; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        frames();
        assertEquals(page, switcher.pager.getCurrentItem());
        assertEquals(R.drawable.image_otherdot_selected,
                shadowOf(((ImageView) switcher.dotViews.get(page)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void carouselSwitchesBouncesAndFollowsDots() throws Exception {
        NFImageSwitcher empty = carousel(0);
        empty.startSwitching();
        empty.autoSwitch();
        ShadowLooper.idleMainLooper();
        empty.stopSwitching();

        NFImageSwitcher switcher = carousel(3);
        switcher.startSwitching();
        try {
            settle(switcher, 1);                 // the timer's first switch
            switcher.autoSwitch();
            settle(switcher, 2);
            switcher.autoSwitch();
            settle(switcher, 1);                 // back from the end
            ((View) switcher.dotViews.get(0)).performClick();
            settle(switcher, 0);
            switcher.autoSwitch();
            settle(switcher, 1);                 // forward again from the start
        } finally {
            switcher.stopSwitching();
        }
    }

    /** The product list screen (十点上新, 10 goods a page on the stub server) with its filter shown. */
    private SortItemListActivity productList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SortItemListActivity.class)
                .putExtra("title", "十点上新").putExtra("mode", 7);
        SortItemListActivity screen = Robolectric.buildActivity(SortItemListActivity.class, intent).setup().get();
        ListView list = ((NFLoadMoreListView) screen.findViewById(R.id.productlistview)).getListView();
        await(() -> goods(list) > 0);
        return screen;
    }

    private static int goods(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void swipingToTheBottomLoadsTheNextPage() throws Exception {
        SortItemListActivity screen = productList();
        NFLoadMoreListView pullList = (NFLoadMoreListView) screen.findViewById(R.id.productlistview);
        ListView list = pullList.getListView();
        assertEquals(10, goods(list));

        for (int i = 0; i < 10 && goods(list) == 10; i++) {
            touch(pullList, MotionEvent.ACTION_DOWN, 350);
            touch(pullList, MotionEvent.ACTION_MOVE, 330);
            touch(pullList, MotionEvent.ACTION_MOVE, 20);
            touch(pullList, MotionEvent.ACTION_UP, 20);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(200);
        }
        await(() -> goods(list) == 20);
    }

    @Test
    public void filterLayerOpensClosesAndOpensAgain() throws Exception {
        SortItemListActivity screen = productList();
        View filter = screen.findViewById(R.id.biaoti_shaixuan_Button);
        View layer = ((ViewGroup) screen.findViewById(R.id.productlist_layerFrame)).getChildAt(0);
        assertEquals(View.INVISIBLE, layer.getVisibility());

        filter.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, layer.getVisibility());
        screen.findViewById(R.id.productButtonGroup).performClick();       // taps on the panel stay
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, layer.getVisibility());

        screen.findViewById(R.id.sortlist_button).performClick();          // 确定
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, layer.getVisibility());

        filter.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, layer.getVisibility());
        layer.performClick();                                              // a tap beside the panel
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, layer.getVisibility());

        filter.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, layer.getVisibility());
        assertFalse(screen.isFinishing());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }
}
