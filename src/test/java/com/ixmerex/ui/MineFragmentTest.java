/*
 * Checks what each row of MainActivity's fifth tab does. setUp opens the tab by clicking radio
 * child 4 and flushing fragment transactions so its views can be found. click() taps a row and
 * pops the Intent it started, and most tests compare that Intent's target, url, title or mode.
 * Other tests follow a row's result further: the person pick into the tab and the preference, the
 * cache folder deleted after the dialog, the update text, the feedback toasts, the push toggle,
 * the about screen, and the guide.
 */
package com.ixmerex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixmerex.Device;
import com.ixmerex.api.DataFetcher;
import com.ixmerex.jiukuaijiu.AboutUsActivity;
import com.ixmerex.jiukuaijiu.GuidActivity;
import com.ixmerex.jiukuaijiu.ItemDetailActivity;
import com.ixmerex.jiukuaijiu.ItemListActivity;
import com.ixmerex.jiukuaijiu.MainActivity;
import com.ixmerex.jiukuaijiu.PersonalIDSelectActivity;
import com.ixmerex.jiukuaijiu.R;
import com.ixmerex.jiukuaijiu.SearchAty;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The 我的 tab: each row's result. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Kept so a test can pause and resume MainActivity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity host;

    @Before
    public void setUp() {
        Device.online();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        host = controller.get();
        ((RadioGroup) host.findViewById(R.id.tabs)).getChildAt(4).performClick();
        // Runs the tab switch's fragment transaction now; without it the row views may not be in
        // the tree when the tests look them up.
        host.getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Returns null if the click started nothing; each call pops one Intent.
     */
    private Intent click(int id) {
        host.findViewById(id).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void pageRowsOpenTheirPages() {
        // Query suffix shared by the order, cart and logistics urls.
        String ttid = "target=present&ttid=YOUR_TTID";
        Object[][] rows = {
                { R.id.mine_bannerImage, "http://my.m.taobao.com/myTaobao.htm?target=push&ttid=YOUR_TTID", "淘宝登陆" },
                { R.id.avatarimage, "http://my.m.taobao.com/myTaobao.htm?target=push&ttid=YOUR_TTID", "淘宝登陆" },
                { R.id.mine_orderitem, "http://h5.m.taobao.com/my/index.htm?" + ttid + "#!orderList-4/-Z1", "我的订单" },
                { R.id.mine_cartitem, "http://d.m.taobao.com/my_bag.htm?" + ttid, "我的购物车" },
                { R.id.mine_logisticsitem, "http://h5.m.taobao.com/my/index.htm?" + ttid + "#!orderList-5/-Z1", "我的物流" },
                { R.id.mine_faqitem, "http://app.api.vendorapp.example/sx/staff/jiuweb/problem.php", "常见问题" },
                // swapped ids, as MineFragment reads them
                { R.id.mine_feedbackitem, "http://app.api.vendor.example/c_admin/xz.html", "商家报名" } };
        // Every web row opens ItemDetailActivity with its own url and title.
        for (Object[] row : rows) {
            Intent next = click((Integer) row[0]);
            assertEquals(ItemDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(row[1], next.getStringExtra("url"));
            assertEquals(row[2], next.getStringExtra("title"));
        }
        Intent favorites = click(R.id.mine_favoritesitem);
        assertEquals(ItemListActivity.class.getName(), favorites.getComponent().getClassName());
        // The favourites row opens ItemListActivity in mode 17, the offline cart row in mode 8.
        assertEquals(17, favorites.getIntExtra("mode", 0));
        Intent offline = click(R.id.mine_offlinecartitem);
        assertEquals(ItemListActivity.class.getName(), offline.getComponent().getClassName());
        assertEquals(8, offline.getIntExtra("mode", 0));
    }

    @Test
    public void personPickComesBackIntoTheTabAndThePref() {
        Intent request = click(R.id.mine_personitem);
        Activity select = Robolectric.buildActivity(PersonalIDSelectActivity.class, request).setup().get();
        // Grid item 2 finishes the pick; Robolectric does not route activity results, so the
        // result is handed back to host by hand.
        shadowOf((GridView) select.findViewById(R.id.grid_view)).performItemClick(2);
        assertTrue(select.isFinishing());
        shadowOf(host).receiveResult(request, shadowOf(select).getResultCode(),
                shadowOf(select).getResultIntent());
        // Item 2 is shown as 帅哥 and stored as personid 2.
        assertEquals("帅哥", ((TextView) host.findViewById(R.id.mine_personname)).getText().toString());
        assertEquals(2, DataFetcher.preferences.getInt("personid", 0));

        // a pick on the search screen shows once MainActivity is back in front
        SearchAty search = Robolectric.buildActivity(SearchAty.class).setup().get();
        search.findViewById(R.id.fanhuiPersonButton).performClick();
        // A pick of index 3 comes back to SearchAty; the MineFragment label only reflects it after
        // MainActivity returns to the front.
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("selectedindex", 3));
        // pause().resume() stands for MainActivity coming back to the front, after which index 3
        // shows as 屌丝.
        controller.pause().resume();
        assertEquals("屌丝", ((TextView) host.findViewById(R.id.mine_personname)).getText().toString());
    }

    @Test
    public void cacheClearDeletesTheCacheFolder() throws Exception {
        // jkjby under external storage is the folder the clear row deletes; a file inside shows
        // that the contents go too.
        File cache = new File(Environment.getExternalStorageDirectory(), "jkjby");
        cache.mkdirs();
        new FileOutputStream(new File(cache, "123")).close();
        host.findViewById(R.id.mine_cacheclearitem).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirm handler's work is queued, so the main looper must run it before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(cache.exists());
        assertEquals("缓存已清除！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateCheckShowsCheckingThenTheAnswer() {
        // swapped ids: the row mine_guideitem runs the update check
        host.findViewById(R.id.mine_guideitem).performClick();
        TextView status = (TextView) host.findViewById(R.id.mine_updatestatustext);
        // Checking text appears at once; the answer only after the queued work runs.
        assertEquals("正在检测...", status.getText().toString());
        ShadowLooper.idleMainLooper();
        assertEquals("已是最新版本，无需更新！", status.getText().toString());
    }

    @Test
    public void feedbackRowsOpenFeedback() {
        host.findViewById(R.id.mine_sellerenrollitem).performClick();
        assertEquals("意见反馈", ShadowToast.getTextOfLatestToast());
        // Reset so the second check cannot pass on the first row's toast.
        ShadowToast.reset();
        host.findViewById(R.id.mine_contactitem).performClick();
        assertEquals("意见反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushToggleFlipsPrefIconAndAgentBothWays() throws Exception {
        ImageView toggle = (ImageView) host.findViewById(R.id.mine_notifytoggleimage);
        // getCreatedFromResId tells which drawable the icon was set from; it starts as
        // pushenabled.
        assertEquals(R.drawable.pushenabled, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        tap(toggle);
        // Each read uses the opposite default, so a key that was never written fails the check.
        assertEquals(0, DataFetcher.preferences.getInt("notifystate", 1));
        assertEquals(R.drawable.pushdisabled, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertFalse(pushEnabled());
        tap(toggle);
        assertEquals(1, DataFetcher.preferences.getInt("notifystate", 0));
        assertEquals(R.drawable.pushenabled, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertTrue(pushEnabled());
    }

    /**
     * Taps by dispatching a down and an up event at (0, 0) with zero times instead of calling
     * performClick.
     */
    private static void tap(ImageView view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private boolean pushEnabled() throws Exception {
        // Reads the push agent's private enabled field by reflection on the instance for host,
        // since the test checks the agent's own state as well as the preference and icon.
        Field enabled = PushAgent.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        return enabled.getBoolean(PushAgent.getInstance(host));
    }

    @Test
    public void aboutUsOpensAndCloses() {
        Intent next = click(R.id.mine_aboutusitem);
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());
        Activity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        // feed_back shows the feedback toast, website_site opens its url in ItemDetailActivity,
        // and contact_us finishes the screen.
        about.findViewById(R.id.feed_back).performClick();
        assertEquals("意见反馈", ShadowToast.getTextOfLatestToast());
        about.findViewById(R.id.website_site).performClick();
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("http://t.qq.com/exampleaccount", site.getStringExtra("url"));
        about.findViewById(R.id.contact_us).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void guideOpensInMode1AndItsLastButtonClosesIt() {
        // swapped ids: the row mine_updateitem opens the guide
        Intent next = click(R.id.mine_updateitem);
        // The guide arrives in mode 1, and its last page's button then only finishes it, starting
        // no activity, unlike the first-run guide that goes on to the person pick.
        assertEquals(GuidActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("mode", 0));
        GuidActivity guide = Robolectric.buildActivity(GuidActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(5002);
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        Fragment last = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(3);
        last.getView().findViewById(R.id.action_button).performClick();
        assertTrue(guide.isFinishing());
        assertNull(shadowOf(guide).getNextStartedActivity());
    }
}
