/*
 * Opens the shop, brand and CYSH lists under Robolectric, waits through the Lists helpers for rows
 * from the server, taps a row by its text and checks the intent it starts. Shop rows and CYSH
 * cells lead to ItemDetailActivity with a url and title; brand rows lead to ItemListActivity,
 * whose own list is then loaded. One test scrolls the brand list both ways and checks the
 * alternating row layout on every visible row after each step.
 */
package com.ixmerex.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolio.NFListView;
import com.ixmerex.Device;
import com.ixmerex.Lists;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shop, brand and colorlife lists: the server's rows and where a row leads. */
@RunWith(RobolectricTestRunner.class)
public class ShopBrandCyshTest {

    @Before
    public void setUp() {
        // Runs before each activity is built.
        Device.online();
    }

    @Test
    public void shopRowOpensTheShopPage() throws Exception {
        ShopListActivity shops = Robolectric.buildActivity(ShopListActivity.class).setup().get();
        assertEquals("发现好店", ((TextView) shops.findViewById(R.id.biaotiText)).getText().toString());
        // Waiting for one row proves the list has loaded before another row is tapped.
        Lists.waitFor(shops, "好味零食铺");
        Lists.tap(shops, "晴天女装店");
        Intent page = shadowOf(shops).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), page.getComponent().getClassName());
        // Type 2 with the shop's url and name opens the shop's own page.
        assertEquals(2, page.getIntExtra("type", 0));
        assertEquals("http://shop.shopping.example/qingtian", page.getStringExtra("url"));
        assertEquals("晴天女装店", page.getStringExtra("title"));
    }

    @Test
    public void brandRowShowsTheBrandsGoods() throws Exception {
        BrandListActivity brands = Robolectric.buildActivity(BrandListActivity.class).setup().get();
        // 品牌热购 is awaited as a text on the screen, then a brand row.
        Lists.waitFor(brands, "品牌热购");
        Lists.waitFor(brands, "小麦数码");
        Lists.tap(brands, "花语衣橱");
        Intent goods = shadowOf(brands).getNextStartedActivity();
        assertEquals(ItemListActivity.class.getName(), goods.getComponent().getClassName());
        // Mode 4 with type 0 lists one brand's goods, and the built screen must show that brand's
        // item.
        assertEquals(4, goods.getIntExtra("mode", 0));
        assertEquals(0, goods.getIntExtra("type", -1));
        Lists.waitFor(Robolectric.buildActivity(ItemListActivity.class, goods).setup().get(),
                "开衫 针织衫 女 薄款");
    }

    @Test
    public void brandRowsKeepTheirLayoutWhileScrolling() throws Exception {
        BrandListActivity brands = Robolectric.buildActivity(BrandListActivity.class).setup().get();
        ListView list = ((NFListView) brands.findViewById(R.id.listView1)).getListView();
        // Waits until the list holds the server's rows before scrolling.
        Lists.loaded(list);
        for (int step = -10; step < 10; step++) {
            // Ten steps of 100 pixels down, then ten back up, so reused rows are checked in both
            // directions.
            list.scrollListBy(step < 0 ? 100 : -100);       // down the list, then back up
            // Lets the scroll settle so the children match the new position.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                // First visible position plus child index, minus header rows, gives the row's data
                // position; first visible 3, child 2 and one header give brand 4.
                int brand = list.getFirstVisiblePosition() + i - list.getHeaderViewsCount();
                View row = list.getChildAt(i);
                // Rows without the large image are skipped.
                if (row.findViewById(R.id.listItemImageViewLarge) != null) {
                    // the large image comes first on even rows, last on odd ones
                    assertEquals("row " + brand, brand % 2 == 0,
                            ((ViewGroup) row).getChildAt(0).getId() == R.id.listItemImageViewLarge);
                }
            }
        }
    }

    @Test
    public void colorlifeCellOpensTheDetail() throws Exception {
        // The grid takes its title from the starting intent.
        Intent start = new Intent().putExtra("title", "擦亮双眼");
        CYSHListActivity grid = Robolectric.buildActivity(CYSHListActivity.class, start).setup().get();
        Lists.waitFor(grid, "擦亮双眼");
        Lists.tap(grid, "洗面奶 氨基酸 温和 洁面");
        Intent detail = shadowOf(grid).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("洗面奶 氨基酸 温和 洁面", detail.getStringExtra("title"));
        // The detail url ends with the cell's id.
        assertTrue(detail.getStringExtra("url").endsWith("id=1012"));
    }
}
