/*
 * Checks MainActivity's fourth tab. pullList() builds MainActivity, clicks the fourth radio button
 * and waits until the tab's NFListView is in the tree; every test calls it first, and it sets main
 * as a side effect. The tests pull to load goods after an offline start, click the header buttons
 * to check the Intents they start, and run JinRiShangXinAty from the clothes button. There they
 * check one sub-category's goods, the header that slides with the list, and the close button.
 */
package com.ixmerex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnolio.NFListView;
import com.ixmerex.Device;
import com.ixmerex.Lists;
import com.ixmerex.jiukuaijiu.ItemListActivity;
import com.ixmerex.jiukuaijiu.JinRiShangXinAty;
import com.ixmerex.jiukuaijiu.MainActivity;
import com.ixmerex.jiukuaijiu.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fourth tab (逛街): its list, its 9.9 and category buttons, and the category screen they open. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    private MainActivity main;

    /**
     * Builds a new MainActivity on every call, so each test calls it once.
     */
    private NFListView pullList() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.tabs)).getChildAt(3).performClick();
        Lists.await("the 逛街 list", () -> main.findViewById(R.id.mainFragmentListView) != null);
        return (NFListView) main.findViewById(R.id.mainFragmentListView);
    }

    @Test
    public void pullLoadsTheTabsGoodsOnceOnline() throws Exception {
        Device.offline();
        NFListView pullList = pullList();
        ListView list = pullList.getListView();
        // Offline, the loading icon shows and no rows load.
        Lists.await("the empty image", () -> main.findViewById(R.id.itemListLoadingIcon).isShown());
        assertTrue(Lists.rows(list).isEmpty());

        Device.online();
        Lists.pull(pullList);
        List<String> rows = Lists.loaded(list);
        assertTrue(rows.get(0), rows.get(0).contains("韩版 雪纺 碎花 连衣裙 夏季"));
        assertTrue(Lists.shows(rows, "男士 纯棉 圆领 T恤 短袖"));
        // The tab lists women's and men's goods but not this skirt.
        assertFalse(Lists.shows(rows, "高腰 百褶 半身裙 中长款"));
    }

    @Test
    public void buttonsOpenThe99ListAndACategoryScreen() throws Exception {
        Device.online();
        pullList();
        main.findViewById(R.id.mainHeaderButton99).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemListActivity.class.getName(), list.getComponent().getClassName());
        // The 9.9 button opens ItemListActivity in mode 1.
        assertEquals(1, list.getIntExtra("mode", 0));

        int[] buttons = { R.id.mainHeaderButtonClothes, R.id.mainHeaderButtonMen, R.id.mainHeaderButtonCosmetic,
                R.id.mainHeaderButtonBaby, R.id.mainHeaderButtonSnack, R.id.mainHeaderButtonElectric,
                R.id.mainHeaderButtonHome };
        // titles and counts pair with buttons by index; each category button starts
        // JinRiShangXinAty with that title and that itemcount.
        String[] titles = { "女人街", "男人装", "美容院", "母婴坊", "零食店", "电器城", "居家屋" };
        int[] counts = { 17, 10, 8, 5, 3, 6, 4 };
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(JinRiShangXinAty.class.getName(), next.getComponent().getClassName());
            assertEquals(titles[i], next.getStringExtra("title"));
            assertEquals(counts[i], next.getIntExtra("itemcount", 0));
        }
    }

    @Test
    public void categoryScreenShowsEachSubCategorySlidesItsHeaderAndCloses() throws Exception {
        Device.online();
        pullList();
        main.findViewById(R.id.mainHeaderButtonClothes).performClick();
        JinRiShangXinAty screen = Robolectric
                .buildActivity(JinRiShangXinAty.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("女人街", ((TextView) screen.findViewById(R.id.itemPagerTitle)).getText());
        CategoryProductFragment dresses = null;
        // Searches the children of the first top-level fragment for the page whose category
        // matches; if none does, dresses stays null and the load below fails.
        for (Fragment f : screen.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .getFragments()) {
            if (f instanceof CategoryProductFragment && "50025145".equals(((CategoryProductFragment) f).category)) {
                dresses = (CategoryProductFragment) f;
            }
        }
        List<String> rows = Lists.loaded(dresses.productList);
        // This sub-category holds exactly the two dresses, in server order.
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).contains("韩版 雪纺 碎花 连衣裙 夏季") && rows.get(1).contains("修身 显瘦 针织 连衣裙 长袖"));

        View root = screen.findViewById(R.id.fragmentItemPagerRoot);
        // The title's height is how far the root scrolls to hide it, so it must be laid out and
        // above 0 for the swipe checks to mean anything.
        int header = screen.findViewById(R.id.fragmentItemPagerTitle).getHeight();
        assertTrue(header > 0);
        // Swiping one way scrolls the root by the full header height, swiping back returns it to
        // 0.
        Lists.swipe(dresses.listView, true);
        Lists.await("the header slid away", () -> Lists.drawnScrollY(root) == header);
        Lists.swipe(dresses.listView, false);
        Lists.await("the header back", () -> Lists.drawnScrollY(root) == 0);

        screen.findViewById(R.id.itemPagerClose).performClick();
        assertTrue(screen.isFinishing());
    }
}
