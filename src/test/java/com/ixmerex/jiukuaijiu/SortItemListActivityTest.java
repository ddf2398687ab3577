/*
 * Tests SortItemListActivity against the server's own answers: helpers build the screen from an
 * Intent, reach its inner ListView and compare its rows with titles fetched straight from a server
 * URL, waiting until both agree. Sorting, paging, pull to refresh and the price filter each change
 * the URL the screen should load, so every check names the URL whose titles must show, in the same
 * order and number. swipeToTheEnd drives real swipes until the footer reads 没有更多数据了, and later
 * checks use the footer text to tell whether more pages remain.
 */
package com.ixmerex.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolio.NFLoadMoreListView;
import com.ixmerex.Device;
import com.ixmerex.Lists;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sortable list: 十点上新 (mode 7, no filter) and a keyword search (mode 6, with the price filter). */
@RunWith(RobolectricTestRunner.class)
public class SortItemListActivityTest {

    /**
     * Base URL of the new arrivals list; tests append the sort key and page number.
     */
    static final String DEALS = "http://api.shopping.example/sx/alpha/tejia/check_get.php?p_start=0&p_end=10000";

    @Before
    public void setUp() {
        Device.online();
    }

    private static SortItemListActivity open(Intent extras) {
        // setClassName points the given Intent at the activity, so callers pass only extras.
        return Robolectric.buildActivity(SortItemListActivity.class, extras.setClassName(
                "com.ixmerex.jiukuaijiu", SortItemListActivity.class.getName())).setup().get();
    }

    private static SortItemListActivity newArrivals() {
        // isshowfilter false hides the price filter for this mode.
        return open(new Intent().putExtra("title", "十点上新").putExtra("mode", 7).putExtra("isshowfilter", false));
    }

    private static ListView list(SortItemListActivity screen) {
        return ((NFLoadMoreListView) screen.findViewById(R.id.productlistview)).getListView();
    }

    private static void showsInOrder(ListView list, String url) throws Exception {
        // Expected titles come from the server itself, not from fixed data.
        List<String> titles = Lists.serverTitles(url);
        // Both the order of the matching titles and the row count must agree, so extra or missing
        // rows also fail.
        Lists.await(url, () -> Lists.titlesIn(Lists.rows(list), titles).equals(titles)
                && Lists.rows(list).size() == titles.size());
    }

    /**
     * A finger swipes the list up until its footer says there is no more, waiting at the bottom while
     * a page loads (each stop at the bottom starts a load, and two at once would fetch one page twice).
     */
    private static void swipeToTheEnd(SortItemListActivity screen) throws InterruptedException {
        ListView list = list(screen);
        TextView footer = screen.findViewById(R.id.loadingText);
        Lists.await("没有更多数据了", () -> {
            // Swipes only while the last row is off screen; at the bottom it waits for the load
            // instead of swiping again.
            if (list.getLastVisiblePosition() < list.getCount() - 1) {
                Lists.swipe(screen.findViewById(R.id.productlistview), true);
            }
            // Returning true ends the wait once the footer reports the end.
            return footer.getText().toString().equals("没有更多数据了");
        });
    }

    @Test
    public void sortButtonsReorder() throws Exception {
        SortItemListActivity screen = newArrivals();
        ListView list = list(screen);
        // The default order is sort=s.
        showsInOrder(list, DEALS + "&sort=s&page=0");

        TextView price = screen.findViewById(R.id.productpricechecked);
        // A first click sorts by price up (p), a second by price down (pd) and adds ↓ to the
        // label.
        price.performClick();
        showsInOrder(list, DEALS + "&sort=p&page=0");
        price.performClick();
        showsInOrder(list, DEALS + "&sort=pd&page=0");
        assertEquals("价格 ↓", price.getText().toString());
        // Sales order (d) selects its button and unselects price.
        screen.findViewById(R.id.productsaleschecked).performClick();
        showsInOrder(list, DEALS + "&sort=d&page=0");
        assertTrue(screen.findViewById(R.id.productsaleschecked).isSelected());
        assertFalse(price.isSelected());
        screen.findViewById(R.id.productdefaultchecked).performClick();
        // The default button goes back to sort=s.
        showsInOrder(list, DEALS + "&sort=s&page=0");
    }

    @Test
    public void loadMoreReachesTheEndAndPullRefreshStartsOver() throws Exception {
        SortItemListActivity screen = newArrivals();
        ListView list = list(screen);
        showsInOrder(list, DEALS + "&sort=s&page=0");
        List<String> all = new ArrayList<>();
        // Pages 0 to 3 make up the whole list.
        for (int page = 0; page < 4; page++) {
            all.addAll(Lists.serverTitles(DEALS + "&sort=s&page=" + page));
        }
        swipeToTheEnd(screen);
        // Every title of all four pages appears, in order, after swiping to the end.
        assertEquals(all, Lists.titlesIn(Lists.rows(list), all));
        TextView footer = screen.findViewById(R.id.loadingText);

        // A pull starts only at the top, so the list is moved there first.
        list.setSelection(0);
        Lists.await("the top", () -> list.getFirstVisiblePosition() == 0);
        Lists.pull(screen.findViewById(R.id.productlistview));
        // Refresh loads page 0 again and drops the later pages.
        showsInOrder(list, DEALS + "&sort=s&page=0");
        // After the refresh the footer offers more pages again.
        assertEquals("加载更多...", footer.getText().toString());
    }

    @Test
    public void aCancelledPullClosesTheRowAndLikePullsTouchTheListAlike() throws Exception {
        SortItemListActivity screen = newArrivals();
        ListView list = list(screen);
        showsInOrder(list, DEALS + "&sort=s&page=0");
        View pullList = screen.findViewById(R.id.productlistview);
        // Scroll offset while the refresh row is hidden, compared after each drag.
        int hidden = pullList.getScrollY();

        // A drag ended by ACTION_UP; the returned list records the events the list received.
        List<String> first = Lists.drag(pullList, list, MotionEvent.ACTION_UP);
        Lists.await("the row closed", () -> Lists.drawnScrollY(pullList) == hidden);
        // The same drag ended by ACTION_CANCEL must also close the row.
        List<String> cancelled = Lists.drag(pullList, list, MotionEvent.ACTION_CANCEL);
        // The last event the list got is the cancel, recorded with its action code before the @.
        assertTrue(cancelled.toString(), cancelled.get(cancelled.size() - 1).startsWith(MotionEvent.ACTION_CANCEL + "@"));
        Lists.await("the row closed", () -> Lists.drawnScrollY(pullList) == hidden);
        // After a cancelled drag, a new drag reaches the list exactly as the first one did.
        assertEquals(first, Lists.drag(pullList, list, MotionEvent.ACTION_UP));
    }

    @Test
    public void priceFilterNarrowsAndBackClosesTheLayerFirst() throws Exception {
        // Mode 6 with keywords shows the price filter.
        SortItemListActivity screen = open(new Intent().putExtra("title", "男").putExtra("keywords", "男")
                .putExtra("mode", 6));
        ListView list = list(screen);
        // Search URL without its upper price bound; the test appends 10000 for no filter and 50
        // for the first price choice.
        String search = "http://tm.shopping.example/jkjby/view/tmzk_api.php?keyword=%E7%94%B7&start=0&sort=s&price=0,";
        showsInOrder(list, search + "10000");
        // The filter layer is the first child of the layer frame.
        View layer = ((ViewGroup) screen.findViewById(R.id.productlist_layerFrame)).getChildAt(0);
        TextView footer = screen.findViewById(R.id.loadingText);
        // Reaching the end first lets the later footer check show that filtering resets paging.
        swipeToTheEnd(screen);

        screen.findViewById(R.id.biaoti_shaixuan_Button).performClick();
        assertEquals(View.VISIBLE, layer.getVisibility());
        // priceriser_1 followed by sortlist_button applies the range up to 50.
        screen.findViewById(R.id.priceriser_1).performClick();
        screen.findViewById(R.id.sortlist_button).performClick();
        showsInOrder(list, search + "50");
        assertEquals("加载更多...", footer.getText().toString());
        // The filter must shrink the list.
        assertTrue(Lists.rows(list).size() < Lists.serverTitles(search + "10000").size());
        for (String row : Lists.rows(list)) {
            // Takes the number between ￥ and /包邮 in each row text, so a row containing ￥39.9/包邮
            // gives 39.9.
            String price = row.replaceAll(".*￥([0-9.]+)/包邮.*", "$1");
            assertTrue(row, Double.parseDouble(price) <= 50);
        }
        // The layer hides after a delay, so one second of looper time is run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, layer.getVisibility());

        screen.findViewById(R.id.biaoti_shaixuan_Button).performClick();
        assertEquals(View.VISIBLE, layer.getVisibility());
        // With the layer open, back closes it and does not finish the screen.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, layer.getVisibility());
        assertFalse(screen.isFinishing());
        // With the layer closed, back finishes the screen.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }
}
