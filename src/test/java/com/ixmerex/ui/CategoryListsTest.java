/*
 * Checks the category pages nested in MainActivity's tab fragments. openCategory finds a visible
 * tab label by its text and clicks it. It then searches the child fragments of every top-level
 * fragment for the CategoryProductFragment with the given page and source whose productList is
 * set. start() writes displaymode to the config preferences before building MainActivity, which
 * decides whether rows start with one or two goods. The tests compare rows with WOMEN on the home
 * tab, after an offline start and a pull, and on the 19.9 tab, which leaves out WOMEN[1] and
 * WOMEN[4].
 */
package com.ixmerex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixmerex.Device;
import com.ixmerex.Lists;
import com.ixmerex.jiukuaijiu.MainActivity;
import com.ixmerex.jiukuaijiu.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The category tabs of the home tab (source 1) and of the 19.9 tab (source 0). */
@RunWith(RobolectricTestRunner.class)
public class CategoryListsTest {

    /**
     * Titles of the 女装 goods in server order; the pairing checks depend on this order.
     */
    private static final String[] WOMEN = { "韩版 雪纺 碎花 连衣裙 夏季", "修身 显瘦 针织 连衣裙 长袖", "高腰 百褶 半身裙 中长款",
            "纯棉 短袖 女 T恤 宽松", "开衫 针织衫 女 薄款" };

    private MainActivity main;

    /**
     * displayMode 1 starts with two goods a row, as the first test expects; 0 starts with one a
     * row.
     */
    private void start(int displayMode) {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putInt("displaymode", displayMode).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the category tab titled title of the shown bottom tab, and returns its page (of that source). */
    private CategoryProductFragment openCategory(String title, int page, int source) throws Exception {
        // Single-element arrays let the await lambdas hand back the found view and fragment, since
        // a lambda cannot assign a local.
        View[] tab = new View[1];
        Lists.await("tab " + title, () -> (tab[0] = tab(main.getWindow().getDecorView(), title)) != null);
        tab[0].performClick();
        CategoryProductFragment[] found = new CategoryProductFragment[1];
        // The wait covers productList too, because a matching page can be attached before its list
        // is set.
        Lists.await("page " + page, () -> (found[0] = page(page, source)) != null && found[0].productList != null);
        return found[0];
    }

    private CategoryProductFragment page(int page, int source) {
        for (Fragment host : main.getSupportFragmentManager().getFragments()) {
            // Null entries in the fragment list are skipped, and only one level of child fragments
            // is searched, so a page nested deeper is never found.
            for (Fragment f : host == null ? new ArrayList<Fragment>() : host.getChildFragmentManager().getFragments()) {
                if (f instanceof CategoryProductFragment && ((CategoryProductFragment) f).page == page
                        && ((CategoryProductFragment) f).source == source) {
                    return (CategoryProductFragment) f;
                }
            }
        }
        return null;
    }

    private static View tab(View v, String title) {
        // isShown() skips labels on hidden bottom tabs, so the same title on another tab is not
        // picked.
        if (v instanceof TextView && title.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = tab(((ViewGroup) v).getChildAt(i), title);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void categoryTabShowsItsGoodsTwoARowInDisplayMode1AndTheToggleMakesItOne() throws Exception {
        Device.online();
        start(1);
        // Page 2 of source 1 is the 女装 page of the home tab's pager.
        CategoryProductFragment women = openCategory("女装", 2, 1);
        List<String> rows = Lists.loaded(women.productList);
        // Two a row: row 0 holds goods 0 and 1, row 1 goods 2 and 3, and the men's item of another
        // category must not appear.
        assertTrue(rows.get(0), rows.get(0).contains(WOMEN[0]) && rows.get(0).contains(WOMEN[1]));
        assertTrue(rows.get(1), rows.get(1).contains(WOMEN[2]) && rows.get(1).contains(WOMEN[3]));
        assertFalse(Lists.shows(rows, "男士 纯棉 圆领 T恤 短袖"));

        main.findViewById(R.id.display_mode).performClick();
        rows = Lists.rows(women.productList);
        // After the toggle, row 1 holds good 1 alone.
        assertTrue(rows.get(1), rows.get(1).contains(WOMEN[1]) && !rows.get(1).contains(WOMEN[2]));
    }

    @Test
    public void pullReloadsACategoryOnceOnline() throws Exception {
        Device.offline();
        start(0);
        CategoryProductFragment women = openCategory("女装", 2, 1);
        // Offline, the page shows its empty image instead of rows.
        Lists.await("the empty image", () -> women.emptyView.getVisibility() == View.VISIBLE);
        Lists.pull(women.listView);
        // A pull with no network only shows the toast.
        assertEquals("无网络连接，刷新功能不可用！", ShadowToast.getTextOfLatestToast());

        Device.online();
        Lists.pull(women.listView);
        List<String> rows = Lists.loaded(women.productList);
        for (int i = 0; i < WOMEN.length; i++) {
            assertTrue(rows.get(i), rows.get(i).contains(WOMEN[i]));
        }
        assertFalse(Lists.shows(rows, "男士 纯棉 圆领 T恤 短袖"));
    }

    @Test
    public void nineteenNineTabShowsTheCategorysGoodsUpTo19_9() throws Exception {
        Device.online();
        start(0);
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.tabs);
        tabs.getChildAt(1).performClick();
        Lists.await("the 19.9 tab", () -> main.findViewById(R.id.view_pager) != null
                && main.findViewById(R.id.view_pager).isShown());
        // The same category page with source 0, the 19.9 tab's copy; page() tells the two apart
        // only by source.
        CategoryProductFragment women = openCategory("女装", 2, 0);
        List<String> rows = Lists.loaded(women.productList);
        assertTrue(Lists.shows(rows, WOMEN[0]) && Lists.shows(rows, WOMEN[2]) && Lists.shows(rows, WOMEN[3]));
        assertFalse(Lists.shows(rows, WOMEN[1]) || Lists.shows(rows, WOMEN[4]));
    }
}
