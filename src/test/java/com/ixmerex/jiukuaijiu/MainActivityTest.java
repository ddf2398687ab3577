/*
 * Drives MainActivity under Robolectric on an online Device, clicking its views and checking the
 * visible fragment, the title, the display_mode icon and preference, the menu dialog, the started
 * intents and the finishing state. setUp builds a fresh, fully set-up activity for each test. The
 * tab helper clicks a RadioGroup child and then drains the main looper, so every assertion after
 * it sees the new fragment already shown. displayModeTogglesPrefAndIcon also reads
 * DataFetcher.preferences after each click to check what the icon stores.
 */
package com.ixmerex.jiukuaijiu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnolio.NFListView;
import com.ixmerex.Device;
import com.ixmerex.Lists;
import com.ixmerex.api.DataFetcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's own controls: the tabs, the display mode, the menu and the back key. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void setUp() {
        // Must run before the activity is built, so its setup already sees an online device.
        Device.online();
        // setup() runs create, start and resume, so fragments and views exist when each test
        // starts.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void tab(int index) {
        ((RadioGroup) main.findViewById(R.id.tabs)).getChildAt(index).performClick();
        // Fragment switches are posted to the main looper; without idling, isVisible would still
        // report the old tab.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tabsSwitchTheFragmentInMainFrame() {
        // Tab 0 is shown right after setup.
        assertTrue(main.fragments[0].isVisible());
        tab(2);
        assertTrue(main.fragments[2].isVisible());
        assertFalse(main.fragments[0].isVisible());
        // The shown fragment's root view sits directly inside main_frame.
        assertEquals(R.id.main_frame, ((View) main.fragments[2].getView().getParent()).getId());
        assertEquals("值得买", ((TextView) main.findViewById(R.id.title)).getText().toString());
        // The display mode icon is hidden on tab 2 and shown again once tab 0 is back.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.display_mode).getVisibility());
        tab(4);
        assertTrue(main.fragments[4].isVisible());
        tab(0);
        assertTrue(main.fragments[0].isVisible());
        assertFalse(main.fragments[4].isVisible());
        assertEquals(View.VISIBLE, main.findViewById(R.id.display_mode).getVisibility());
    }

    @Test
    public void displayModeTogglesPrefAndIcon() throws Exception {
        ImageView icon = main.findViewById(R.id.display_mode);
        // The default displaymode 0 shows the mode_detail icon.
        assertEquals(R.drawable.mode_detail, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        // Each click flips the stored displaymode between 0 and 1 and swaps the icon; the fallback
        // defaults 0 and then 1 ensure the stored value is really read rather than the default.
        assertEquals(1, DataFetcher.preferences.getInt("displaymode", 0));
        assertEquals(R.drawable.mode_list, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertEquals(0, DataFetcher.preferences.getInt("displaymode", 1));
        assertEquals(R.drawable.mode_detail, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // a mode picked on 19.9 also holds on 首页 when it is shown again
        ListView home = ((NFListView) main.findViewById(R.id.refresh_list_view)).getListView();
        // Item count in one-per-row mode, used to predict the row count after the switch.
        int oneARow = Lists.loaded(home).size();
        tab(1);
        // The mode is switched on tab 1 while tab 0's list is still in one-per-row mode.
        icon.performClick();
        tab(0);
        // Two items a row rounds up, so 7 items give (7 + 1) / 2 = 4 rows.
        assertEquals((oneARow + 1) / 2, Lists.rows(home).size());
    }

    @Test
    public void menuOpensEachOfItsFiveScreens() {
        Class<?>[] screens = { SearchAty.class, SearchRankingActivity.class, ShopListActivity.class,
                BrandListActivity.class, CYSHListActivity.class };
        for (int i = 0; i < screens.length; i++) {
            // The menu dialog is opened again on each pass, and the latest dialog is read each
            // time.
            main.findViewById(R.id.menu).performClick();
            ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            assertArrayEquals(new CharSequence[] { "搜索商品", "热搜排行", "发现好店", "品牌热购", "擦亮双眼" },
                    dialog.getItems());
            dialog.clickOnItem(i);
            // Item i must start screens[i]; peek leaves the intent queued for the extra check
            // below.
            assertEquals(screens[i].getName(),
                    shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
            // Only the last item passes a title extra.
            if (i == 4) {
                assertEquals("擦亮双眼", shadowOf(main).peekNextStartedActivity().getStringExtra("title"));
            }
            // Pops the intent so the next pass peeks its own.
            shadowOf(main).getNextStartedActivity();
        }
    }

    @Test
    public void backTwiceExits() {
        // Only an ACTION_DOWN event is sent, and both presses reuse it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        // The first press only warns with a toast.
        assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        // A second press right after finishes the activity.
        assertTrue(main.isFinishing());
    }
}
