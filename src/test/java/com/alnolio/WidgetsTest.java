/*
 * Robolectric tests. carousel() launches MainActivity with a bannercount extra and takes the
 * NFImageSwitcher from banner_container. settle() runs the main looper until the pager reaches a
 * page, draws frames until its scroll ends, and checks both the page and the selected dot. The
 * carousel test calls autoSwitch() by hand between settles to follow the order 1, 2, 1, then a dot
 * click to 0 and forward to 1. The other test passes as long as swipes on lists that were never
 * set up throw nothing.
 */
package com.alnolio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixmerex.Device;
import com.ixmerex.Lists;
import com.ixmerex.jiukuaijiu.MainActivity;
import com.ixmerex.jiukuaijiu.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The banner carousel as the home tab builds it, and the pull lists before their setup. The
 * pull-to-refresh lists and the price-filter layer are tested through their screens
 * (HomeFragmentTest, SortItemListActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private MainActivity main;

    private NFImageSwitcher carousel(int banners) {
        // Kept in a field because settle() draws this activity's decor view.
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("bannercount", banners))
                .setup().get();
        return (NFImageSwitcher) ((ViewGroup) main.findViewById(R.id.banner_container)).getChildAt(0);
    }

    /** Waits for the pager to reach page, then draws about a second of frames so its scroll ends. */
    private void settle(NFImageSwitcher switcher, int page) throws Exception {
        // Up to 300 rounds of 50 ms, about 15 s, since the first switch waits on the real Timer
        // thread rather than the looper's clock.
        for (int i = 0; i < 300 && switcher.pager.getCurrentItem() != page; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        View decor = main.getWindow().getDecorView();
        // Drawing the decor is what lets the pager advance its scroll, so a bitmap canvas of the
        // decor's size is needed.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            // 60 steps of 16 ms, about 960 ms, which outlasts the switcher's default
            // scrollDuration of 800.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
        assertEquals(page, switcher.pager.getCurrentItem());
        assertEquals(R.drawable.image_otherdot_selected,
                shadowOf(((ImageView) switcher.dotViews.get(page)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pullListsTakeSwipesBeforeSetup() {
        for (View v : new View[] { new NFListView(RuntimeEnvironment.getApplication(), null),
                new NFLoadMoreListView(RuntimeEnvironment.getApplication(), null) }) {
            v.layout(0, 0, 480, 800);
            Lists.swipe(v, true);
            Lists.swipe(v, false);
        }
    }

    @Test
    public void carouselSwitchesBouncesAndFollowsDots() throws Exception {
        Device.online();
        carousel(0).autoSwitch();                // a tick with no banners
        // Runs the message that tick posted, so an error in handling it would surface in this
        // test.
        ShadowLooper.idleMainLooper();

        NFImageSwitcher switcher = carousel(3);
        settle(switcher, 1);                     // the timer's first switch
        switcher.autoSwitch();                   // the timer's next ticks
        settle(switcher, 2);
        switcher.autoSwitch();
        settle(switcher, 1);                     // back from the end
        ((View) switcher.dotViews.get(0)).performClick();
        settle(switcher, 0);
        switcher.autoSwitch();
        settle(switcher, 1);                     // forward again from the start
        // Stops the real Timer so it does not keep ticking after the test.
        switcher.stopSwitching();
    }
}
