/*
 * Builds the app's MainActivity in Robolectric after Device.online(), switches to the 值得买 tab and
 * reads the rows of its list once the list view exists. It checks which goods appear, then clicks
 * a row's buy button and the first 更多推荐 row in turn. Each click is checked through the intent it
 * starts, read back from the activity's shadow, so each check must come right after its click.
 */
package com.ixmerex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alnolio.NFListView;
import com.ixmerex.Device;
import com.ixmerex.Lists;
import com.ixmerex.jiukuaijiu.ItemDetailActivity;
import com.ixmerex.jiukuaijiu.ItemListActivity;
import com.ixmerex.jiukuaijiu.MainActivity;
import com.ixmerex.jiukuaijiu.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 值得买 tab: the goods worth buying, and a lead to each other type. */
@RunWith(RobolectricTestRunner.class)
public class ProductListFragmentTest {

    @Test
    public void buyOpensTheDetailAndMoreOpensThatType() throws Exception {
        Device.online();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.tabs)).getChildAt(2).performClick();
        // The cast below has no null check, so it relies on this condition having held.
        Lists.await("the 值得买 list", () -> main.findViewById(R.id.fragmentItemListView) != null);
        ListView list = ((NFListView) main.findViewById(R.id.fragmentItemListView)).getListView();
        List<String> rows = Lists.loaded(list);
        // The row text is the assertion message, so a failure shows what the first row held.
        assertTrue(rows.get(0), rows.get(0).contains("韩版 雪纺 碎花 连衣裙 夏季") && rows.get(0).contains("立即购买"));
        assertTrue(Lists.shows(rows, "补水 保湿 面膜 10片"));
        assertFalse(Lists.shows(rows, "春秋 夹克 男 立领 外套"));

        Lists.inRow(list, "韩版 雪纺 碎花 连衣裙 夏季", "立即购买").performClick();
        // getNextStartedActivity takes the oldest intent not yet read, so this one must be read
        // before the next click starts another.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Only the url's ending is checked, so its host and path can change without failing the
        // test.
        assertTrue(detail.getStringExtra("url"), detail.getStringExtra("url").endsWith("1001"));
        assertEquals("韩版 雪纺 碎花 连衣裙 夏季", detail.getStringExtra("title"));

        int lead = 0;
        // This loop finds the first row with 更多推荐 and has no bound; with no such row, rows.get
        // throws and the test fails.
        while (!rows.get(lead).contains("更多推荐")) {
            lead++;
        }
        // setSelection counts header views as positions, so the header count is added to the row
        // index.
        list.setSelection(list.getHeaderViewsCount() + lead);
        Lists.inRow(list, "更多推荐", "更多推荐").performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemListActivity.class.getName(), more.getComponent().getClassName());
        // With 0 as the default, a missing extra fails these checks.
        assertEquals(16, more.getIntExtra("mode", 0));
        assertEquals(1, more.getIntExtra("type", 0));
    }
}
