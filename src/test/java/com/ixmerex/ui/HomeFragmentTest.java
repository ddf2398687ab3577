/*
 * Checks the home tab of MainActivity, started with the banner extras the splash would pass.
 * start() builds that Intent for two banners and keeps the controller so tearDown can destroy the
 * activity. The tests read the inner ListView of the NFListView after the load, and drag and pull
 * its header both online and offline. They also click the banner and the shortcut buttons and
 * compare each started Intent's target, mode and title.
 */
package com.ixmerex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alnolio.NFListView;
import com.ixmerex.Device;
import com.ixmerex.Lists;
import com.ixmerex.jiukuaijiu.HuodongLoginWebActivity;
import com.ixmerex.jiukuaijiu.ItemDetailActivity;
import com.ixmerex.jiukuaijiu.ItemListActivity;
import com.ixmerex.jiukuaijiu.MainActivity;
import com.ixmerex.jiukuaijiu.R;
import com.ixmerex.jiukuaijiu.SortItemListActivity;
import com.ixmerex.jiukuaijiu.TuijianItemListActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The first tab of the home screen: banners, shortcuts and every category's goods. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Banner 0's link, which must come back as the detail screen's url.
     */
    private static final String LINK0 = "http://cloud.shop.example/goto/item.php?from=banner&id=1001";

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Ends the carousel's timer thread, which would tick on into the next tests. */
    @After
    public void tearDown() {
        controller.destroy();
    }

    private void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("bannercount", 2)
                .putExtra("title0", "夏日 连衣裙 专场").putExtra("linkurl0", LINK0)
                .putExtra("iphonezimg0", "http://img.shopping.example/banner/summer.jpg")
                .putExtra("title1", "数码 配件 9.9 起")
                .putExtra("linkurl1", "http://cloud.shop.example/goto/item.php?from=banner&id=1025")
                .putExtra("iphonezimg1", "http://img.shopping.example/banner/digital.jpg");
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
    }

    private NFListView pullList() {
        return (NFListView) main.findViewById(R.id.refresh_list_view);
    }

    @Test
    public void showsEveryCategorysGoodsAndGoesBackToTop() throws Exception {
        Device.online();
        start();
        ListView list = pullList().getListView();
        // Row 0 holds the first women's item, while the men's and storage items show that goods
        // from other categories are listed too.
        List<String> rows = Lists.loaded(list);
        assertTrue(rows.get(0), rows.get(0).contains("韩版 雪纺 碎花 连衣裙 夏季"));
        assertTrue(Lists.shows(rows, "男士 纯棉 圆领 T恤 短袖"));
        assertTrue(Lists.shows(rows, "收纳盒 抽屉式 塑料"));

        // Selecting row 20 scrolls the list down so the back-to-top button has something to undo.
        list.setSelection(20);
        Lists.await("scrolled down", () -> list.getFirstVisiblePosition() > 0);
        main.findViewById(R.id.back_to_top_button).performClick();
        Lists.await("back at the top", () -> list.getFirstVisiblePosition() == 0);
        // Back at the top, the back-to-top layout is hidden again.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.back_to_top_layout).getVisibility());
    }

    @Test
    public void pullRefreshesOnlyWithANetwork() throws Exception {
        Device.offline();
        start();
        ListView list = pullList().getListView();
        // While idle the NFListView keeps a positive scrollY with the header hidden above; every
        // later wait compares against this value to know the header has closed.
        int hidden = pullList().getScrollY();
        assertTrue(hidden > 0);
        Lists.await("the empty image", () -> main.findViewById(R.id.emptyImage1).getVisibility() == View.VISIBLE);
        assertTrue(Lists.rows(list).isEmpty());

        // a cancelled pull reaches the list, starts no refresh and closes the header
        List<String> seen = Lists.drag(pullList(), list, MotionEvent.ACTION_CANCEL);
        // Each recorded event begins with its action code and "@", so the last one must be the
        // cancel.
        assertTrue(seen.toString(), seen.get(seen.size() - 1).startsWith(MotionEvent.ACTION_CANCEL + "@"));
        // No toast shows the cancelled drag never started a refresh, which offline would have
        // toasted.
        assertNull(ShadowToast.getTextOfLatestToast());
        Lists.await("the header closed", () -> Lists.drawnScrollY(pullList()) == hidden);

        Lists.pull(pullList());
        // Offline, a full pull toasts and leaves the list empty.
        assertEquals("无网络连接，刷新功能不可用！", ShadowToast.getTextOfLatestToast());
        assertTrue(Lists.rows(list).isEmpty());

        // the offline pull was closed, or this one would be ignored
        Lists.await("the header closed", () -> Lists.drawnScrollY(pullList()) == hidden);
        Device.online();
        Lists.pull(pullList());
        // Online, the header stays open (scrollY at or below 0) while the refresh runs and closes
        // once the goods have loaded.
        assertTrue(pullList().getScrollY() <= 0);
        assertTrue(Lists.loaded(list).get(0).contains("韩版 雪纺 碎花 连衣裙 夏季"));
        Lists.await("the header closed", () -> Lists.drawnScrollY(pullList()) == hidden);
    }

    @Test
    public void bannerAndShortcutsOpenTheirScreens() throws Exception {
        Device.online();
        start();
        Lists.await("a banner", () -> main.findViewById(R.id.main_image) != null);
        ((View) main.findViewById(R.id.main_image).getParent()).performClick();
        Intent banner = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals(LINK0, banner.getStringExtra("url"));
        assertEquals("夏日 连衣裙 专场", banner.getStringExtra("title"));
        // The banner opens the detail screen with type 4 and its own link and title.
        assertEquals(4, banner.getIntExtra("type", 0));

        // Each row gives a button id, the screen it starts, the expected mode extra and the
        // expected title extra; the activity button sends neither, so it is matched by the -1
        // default and null.
        Object[][] shortcuts = {
                { R.id.new_arrivals_button, SortItemListActivity.class, 7, "十点上新" },
                { R.id.tomorrow_preview_button, ItemListActivity.class, 2, "明日预告" },
                { R.id.cap_20_button, SortItemListActivity.class, 9, "20封顶" },
                { R.id.daily_picks_button, TuijianItemListActivity.class, 18, "每日推荐" },
                { R.id.activity_button, HuodongLoginWebActivity.class, -1, null } };
        for (Object[] s : shortcuts) {
            main.findViewById((Integer) s[0]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) s[1]).getName(), next.getComponent().getClassName());
            // s[2] is a boxed Integer, so assertEquals(Object, Object) compares it with the
            // autoboxed mode.
            assertEquals(s[2], next.getIntExtra("mode", -1));
            assertEquals(s[3], next.getStringExtra("title"));
        }
    }
}
