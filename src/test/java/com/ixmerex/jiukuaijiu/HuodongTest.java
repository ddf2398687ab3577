/*
 * Walks the lottery from the login web page to the draw, with the stub server's lottery switch set
 * per test and cleared after each one. login builds the login activity and waits until its web
 * view has loaded either a URL or inline data, depending on the switch. signIn feeds the web view
 * client a redirect that carries a token, waits for the details activity to be started and builds
 * it from that same intent. clockAt moves the device clock, which decides whether the details
 * screen finds the current time inside a draw session.
 */
package com.ixmerex.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixmerex.Device;
import com.ixmerex.Lists;
import com.ixmerex.stubserver.ShopServer;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The lottery: the login web page against the server's switch, the item details and the draw. */
@RunWith(RobolectricTestRunner.class)
public class HuodongTest {

    @Before
    public void setUp() {
        Device.online();
    }

    @After
    public void tearDown() {
        // The switch lives in the server, which outlives the test, so it is reset to null;
        // otherwise the next test would inherit it.
        ShopServer.setLotteryState(null);
    }

    private static HuodongLoginWebActivity login(String state) throws InterruptedException {
        ShopServer.setLotteryState(state);
        HuodongLoginWebActivity activity = Robolectric.buildActivity(HuodongLoginWebActivity.class).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView1));
        // Either kind of load ends the wait: on and off load a URL, while an unreachable switch
        // loads inline HTML instead.
        Lists.await("a page", () -> web.getLastLoadedUrl() != null || web.getLastLoadData() != null);
        return activity;
    }

    @Test
    public void theSwitchOnOffAndUnreachableGiveThreePages() throws Exception {
        HuodongLoginWebActivity on = login("on");
        assertEquals("https://m.shop-login.example/user/login/?reffer=http://api.shop-backend.example/h5/lottery/index.php",
                shadowOf(on.webView).getLastLoadedUrl());
        // Only the "on" screen's intent is checked for a true ischoujiangtime.
        assertTrue(on.getIntent().getBooleanExtra("ischoujiangtime", false));
        assertEquals("http://api.shop-backend.example/h5/lottery/no_event.php",
                shadowOf(login("off").webView).getLastLoadedUrl());
        // With the switch "down" no URL is loaded; the error text is handed over as page data.
        assertEquals("<center>网络错误,请重试！</center>", shadowOf(login("down").webView).getLastLoadData().data);
        on.findViewById(R.id.black_detail).performClick();
        assertTrue(on.isFinishing());
    }

    /** The sign-in service sends the web view on to a URL with a token; the details screen opens. */
    private static HuodongDetailsActivity signIn(String token) throws InterruptedException {
        HuodongLoginWebActivity login = login("on");
        // Calls the client directly, as the web view would when it navigates; the token in the
        // query is what opens the details.
        shadowOf(login.webView).getWebViewClient().shouldOverrideUrlLoading(login.webView,
                "http://api.shop-backend.example/h5/lottery/index.php?token=" + token);
        // The loading layout shows at once, before the details request answers.
        assertEquals(View.VISIBLE, login.findViewById(R.id.loading_layout).getVisibility());
        // peek leaves the intent in place, so the following getNextStartedActivity can take it.
        Lists.await("the details", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HuodongDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        return Robolectric.buildActivity(HuodongDetailsActivity.class, next).setup().get();
    }

    /** The device's clock at hour:30 today; the server's item has sessions from 10, 15 and 20 o'clock. */
    private static void clockAt(int hour) {
        // Only the hour and minute are set, so the date and the seconds stay as the clock had
        // them.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, hour);
        now.set(Calendar.MINUTE, 30);
        SystemClock.setCurrentTimeMillis(now.getTimeInMillis());
    }

    private static String text(HuodongDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aTokenOpensTheServersItemADrawJoinsOnceAndShareReachesTheChooser() throws Exception {
        // nanoTime makes the token new for this run, so the server holds no earlier draw for it.
        String token = "t" + System.nanoTime();
        // 10:30 falls inside the session that starts at 10 o'clock, so the draw button starts
        // enabled with its draw label.
        clockAt(10);
        HuodongDetailsActivity details = signIn(token);
        assertEquals("移动电源 10000毫安 快充", text(details, R.id.item_name_detail));
        assertEquals("原价：￥149.0", text(details, R.id.item_origision_price_detail));
        assertEquals("数量：5", text(details, R.id.lottery_number));
        assertTrue(text(details, R.id.phone_number_detail).matches("138\\d{8}"));
        assertTrue(text(details, R.id.lottery_join_detail).matches("\\d+人参与"));
        assertEquals("抽奖", text(details, R.id.lottery));

        // The label changes on the click itself, before the server answers; the wait then runs
        // until the label changes again.
        details.findViewById(R.id.lottery).performClick();
        assertEquals("正在抽奖...", text(details, R.id.lottery));
        Lists.await("the draw's answer", () -> !text(details, R.id.lottery).equals("正在抽奖..."));
        assertEquals("已完成抽奖", text(details, R.id.lottery));
        assertFalse(details.drawButton.isEnabled());

        // Signing in again with the same token brings back the finished state from the server,
        // with the button disabled.
        HuodongDetailsActivity again = signIn(token);
        assertEquals("已完成抽奖", text(again, R.id.lottery));
        assertFalse(again.drawButton.isEnabled());

        again.findViewById(R.id.lottery_share).performClick();
        Intent chooser = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("移动电源 10000毫安 快充", send.getStringExtra(Intent.EXTRA_TEXT));
        again.findViewById(R.id.black_detail).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void notJoinedOutsideTheDrawTimeWaits() {
        clockAt(21);
        // Here the intent states it is not draw time at all.
        Intent closed = new Intent().putExtra("isJoin", "no").putExtra("ischoujiangtime", false);
        // open, but past its last session (20 to 21 o'clock)
        Intent between = new Intent().putExtra("isJoin", "no").putExtra("ischoujiangtime", true)
                .putExtra("starttimecount", 3).putExtra("starttime0", "10").putExtra("starttime1", "15")
                .putExtra("starttime2", "20");
        // Both intents, checked at 21:30, end on the same waiting label with the button disabled.
        for (Intent intent : new Intent[] { closed, between }) {
            HuodongDetailsActivity details = Robolectric.buildActivity(HuodongDetailsActivity.class, intent).setup().get();
            assertEquals("未至抽奖时间段", text(details, R.id.lottery));
            assertFalse(details.drawButton.isEnabled());
        }
    }
}
