/*
 * Exercises the splash screen WelcomeAty across its race and its branches. The banner load sets
 * dataReady and the splash timer sets timeUp, and MainActivity opens only once both are done,
 * whichever finishes last. setUp marks the app as already run and clears the static banner list,
 * so each test depends on its own load. assertMainWithBanners checks the banner extras that
 * MainActivity receives against that list. The remaining tests cover the offline dialog, the first
 * run through GuidActivity and PersonalIDSelectActivity, and backing out of the person pick.
 */
package com.ixmerex.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.ixmerex.Device;
import com.ixmerex.Lists;
import com.ixmerex.api.DataFetcher;
import com.ixmerex.model.BannerItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The splash: its hand-over to MainActivity, the offline dialog and the first run. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeAtyTest {

    /**
     * The "config" preferences the splash reads; every test starts with notfirst set to 2 unless
     * it removes it.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Device.online();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the value is in place before the activity is built.
        prefs.edit().putInt("notfirst", 2).commit();
        DataFetcher.bannerList.clear();         // static: left by earlier tests, it would hide a missing load
    }

    /**
     * Pops the next Intent recorded by the shadow and fails unless it targets screen; each call
     * consumes one Intent, so the calls must follow the launch order.
     */
    private static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Expects the finished splash to hand MainActivity bannercount plus a title, linkurl and
     * iphonezimg extra per banner index: index 0 against fixed server values, index 1 against the
     * static DataFetcher.bannerList.
     */
    private static void assertMainWithBanners(WelcomeAty welcome) {
        assertTrue(welcome.isFinishing());
        Intent main = next(welcome, MainActivity.class);
        assertEquals(2, main.getIntExtra("bannercount", 0));    // the server's two banners
        assertEquals("夏日 连衣裙 专场", main.getStringExtra("title0"));
        assertEquals("http://cloud.shop.example/goto/item.php?from=banner&id=1001", main.getStringExtra("linkurl0"));
        BannerItem last = (BannerItem) DataFetcher.bannerList.get(1);
        assertEquals(last.title, main.getStringExtra("title1"));
        assertEquals(last.imageUrl, main.getStringExtra("iphonezimg1"));
        assertEquals(last.linkUrl, main.getStringExtra("linkurl1"));
    }

    @Test
    public void dataBeforeTimerThenTimerOpensMain() throws Exception {
        WelcomeAty welcome = Robolectric.buildActivity(WelcomeAty.class).setup().get();
        Lists.await("the banners", () -> welcome.dataReady);
        // The timer has not fired yet, so data alone must not open MainActivity.
        assertFalse(welcome.timeUp);
        assertFalse(welcome.isFinishing());
        Lists.await("the timer", welcome::isFinishing);
        assertMainWithBanners(welcome);
    }

    @Test
    public void timerBeforeDataThenDataOpensMain() throws Exception {
        List<Runnable> held = new ArrayList<>();
        // Collects AsyncTask bodies in a list instead of running them, so the banner load cannot
        // finish before the timer.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        WelcomeAty welcome = Robolectric.buildActivity(WelcomeAty.class).setup().get();
        Lists.await("the timer", () -> welcome.timeUp);
        assertFalse(welcome.isFinishing());
        // Running the first held task only now makes data the later event, which then has to open
        // MainActivity by itself.
        held.get(0).run();
        Lists.await("the banners", welcome::isFinishing);
        assertMainWithBanners(welcome);
    }

    @Test
    public void offlineDialogEntersMainWithoutBanners() {
        Device.offline();
        WelcomeAty welcome = Robolectric.buildActivity(WelcomeAty.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("设置", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Lets the main looper run whatever the click queued before the launch is checked.
        ShadowLooper.idleMainLooper();
        // Entered offline, MainActivity gets no bannercount extra at all.
        assertFalse(next(welcome, MainActivity.class).hasExtra("bannercount"));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void firstRunGoesThroughGuideAndPersonPickToMain() throws Exception {
        // Without notfirst this is a first run; the guide's enter button writes it back as 2.
        prefs.edit().remove("notfirst").commit();
        WelcomeAty welcome = Robolectric.buildActivity(WelcomeAty.class).setup().get();
        // On a first run the splash finishes at once, but the banner load still completes, and the
        // pick screen later passes the banners on.
        assertTrue(welcome.isFinishing());
        Lists.await("the banners", () -> welcome.dataReady);
        GuidActivity guide = Robolectric.buildActivity(GuidActivity.class, next(welcome, GuidActivity.class))
                .setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(5002);
        // Jumps straight to the last page without animation; idling the looper lets the pager
        // build that page's fragment so its view exists.
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        Fragment last = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(3);
        View enter = last.getView().findViewById(R.id.action_button);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertTrue(guide.isFinishing());
        assertEquals(2, prefs.getInt("notfirst", 0));

        Intent pickIntent = next(guide, PersonalIDSelectActivity.class);
        assertEquals(1, pickIntent.getIntExtra("mode", 0));
        PersonalIDSelectActivity pick = Robolectric.buildActivity(PersonalIDSelectActivity.class, pickIntent)
                .setup().get();
        // Picking grid item 2 stores personid 2, sets RESULT_OK and, in this mode 1 flow, starts
        // MainActivity carrying the two banners.
        shadowOf((GridView) pick.findViewById(R.id.grid_view)).performItemClick(2);
        assertEquals(2, prefs.getInt("personid", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals(2, next(pick, MainActivity.class).getIntExtra("bannercount", 0));
        assertTrue(pick.isFinishing());
    }

    @Test
    public void personPickBackClosesWithoutPick() {
        // Built with no Intent extras, so it carries no mode; back must finish with
        // RESULT_CANCELED.
        PersonalIDSelectActivity pick = Robolectric.buildActivity(PersonalIDSelectActivity.class).setup().get();
        pick.findViewById(R.id.back).performClick();
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pick).getResultCode());
    }
}
