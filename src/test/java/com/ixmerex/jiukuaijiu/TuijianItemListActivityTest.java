/*
 * Drives TuijianItemListActivity under Robolectric, opened by open() with the same title and mode
 * 18 extras the home shortcut sends, and checks its list against the titles the goods endpoint
 * returns. The list starts empty, so both tests wait for the asynchronous load through Lists.await
 * before reading rows. The first test clicks the title-bar toggle twice, checking the pairing into
 * two goods a row and then the return to one a row. The second taps the first cell and inspects
 * the Intent handed to ItemDetailActivity.
 */
package com.ixmerex.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alnolio.NFListView;
import com.ixmerex.Device;
import com.ixmerex.Lists;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 每日推荐 (DailyPicksClickListener opens it with mode 18): the server's goods, one or two a row. */
@RunWith(RobolectricTestRunner.class)
public class TuijianItemListActivityTest {

    /**
     * Passed to Lists.serverTitles to get the expected titles in server order.
     */
    static final String GOODS = "http://api.shopping.example/sx/alpha/goods/get.php";

    @Before
    public void setUp() {
        Device.online();
    }

    static TuijianItemListActivity open() {
        Intent intent = new Intent().putExtra("title", "每日推荐").putExtra("mode", 18);
        // setClassName gives the component-less Intent its target, and setup() carries the
        // activity through to resume so the load starts.
        return Robolectric.buildActivity(TuijianItemListActivity.class, intent.setClassName(
                "com.ixmerex.jiukuaijiu", TuijianItemListActivity.class.getName())).setup().get();
    }

    static ListView list(TuijianItemListActivity screen) {
        return ((NFListView) screen.findViewById(R.id.listback)).getListView();
    }

    @Test
    public void showsTheServersGoodsAndTogglesTwoARow() throws Exception {
        TuijianItemListActivity screen = open();
        ListView list = list(screen);
        List<String> titles = Lists.serverTitles(GOODS);
        Lists.await("the goods", () -> Lists.rows(list).size() == titles.size());
        assertEquals(titles, Lists.titlesIn(Lists.rows(list), titles));
        assertTrue(Lists.rows(list).get(0), Lists.rows(list).get(0).contains("3250/包邮"));

        screen.findViewById(R.id.biaoti_shaixuan_Button).performClick();
        List<String> pairs = Lists.rows(list);
        // Pairing rounds up: with 5 titles the two-a-row list has (5 + 1) / 2 = 3 rows, the last
        // holding one cell.
        assertEquals((titles.size() + 1) / 2, pairs.size());
        assertTrue(pairs.get(0).contains(titles.get(0)) && pairs.get(0).contains(titles.get(1)));

        screen.findViewById(R.id.biaoti_shaixuan_Button).performClick();
        // A second click restores one row per title, so the button flips the mode rather than only
        // turning pairing on.
        assertEquals(titles.size(), Lists.rows(list).size());
    }

    @Test
    public void aGoodsCellOpensTheDetailOnTheItemPage() throws Exception {
        TuijianItemListActivity screen = open();
        ListView list = list(screen);
        // Waits only for any row, not the full count, because only the first cell is tapped.
        Lists.await("the goods", () -> !Lists.rows(list).isEmpty());
        String title = Lists.serverTitles(GOODS).get(0);

        Lists.row(list, 0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url"), detail.getStringExtra("url")
                .matches("http://cloud\\.shop\\.example/goto/item\\.php\\?.*&id=1001"));
        assertEquals(title, detail.getStringExtra("title"));
        assertEquals(0x67, detail.getIntExtra("tipsmode", 0));
    }
}
