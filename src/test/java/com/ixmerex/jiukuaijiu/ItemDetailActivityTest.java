/*
 * Opens ItemDetailActivity and ItemListActivity from intents built in the test and checks what the
 * screens load, show and start. open waits on the activity's isReady flag so the similar-goods
 * list is filled first. myList opens one of the user's own lists, chosen by mode, with clickmode
 * passed along. Favourites and the offline cart are written from the item screens and read back by
 * the list screens. The cart test switches the device offline and later removes the storage card
 * to reach the failure path.
 */
package com.ixmerex.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.alnolio.NFListView;
import com.ixmerex.Device;
import com.ixmerex.Lists;
import com.ixmerex.api.DataFetcher;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The item page: its web view and buttons, the similar-price layer, favourites and the offline cart. */
@RunWith(RobolectricTestRunner.class)
public class ItemDetailActivityTest {

    /**
     * The item page URL; its id, 1001, is the id the similar-price request below asks for.
     */
    static final String ITEM = "http://cloud.shop.example/goto/item.php?app_id=77&sche=ceshi&app_version=Andorid4.0.0"
            + "&app_channel=baidu&id=1001";
    static final String TITLE = "韩版 雪纺 碎花 连衣裙 夏季";

    @Before
    public void setUp() {
        Device.online();
    }

    static ItemDetailActivity open(String url, String title) throws InterruptedException {
        Intent intent = new Intent().setClassName("com.ixmerex.jiukuaijiu", ItemDetailActivity.class.getName())
                .putExtra("url", url).putExtra("title", title).putExtra("tipsmode", 0x67);
        ItemDetailActivity detail = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
        // isReady is polled through await so that the similar-goods request can finish on its
        // background thread.
        Lists.await("the similar goods", () -> detail.isReady);
        return detail;
    }

    static ListView list(ItemListActivity screen) {
        // The rows live in the ListView inside the NFListView, and that inner list is what the row
        // helpers need.
        return ((NFListView) screen.findViewById(R.id.listback)).getListView();
    }

    static ItemListActivity myList(String title, int mode, int clickmode) {
        Intent intent = new Intent().setClassName("com.ixmerex.jiukuaijiu", ItemListActivity.class.getName())
                .putExtra("title", title).putExtra("mode", mode).putExtra("clickmode", clickmode);
        return Robolectric.buildActivity(ItemListActivity.class, intent).setup().get();
    }

    /** 添加 in the offline dialog the cell opened. */
    static void add() {
        // Clicks the positive button of the newest dialog. The idle then runs what the click
        // posted, so the toast is up before the test reads it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void similarPriceLayerListsTheServersRowsForTheId() throws Exception {
        ItemDetailActivity detail = open(ITEM, TITLE);
        ListView rows = detail.findViewById(R.id.detail_list);
        List<String> like = Lists.serverTitles("http://api.shopping.example/sx/alpha/chajia/cha.php?id=1001");
        assertFalse(like.isEmpty());
        // The same titles in the same order: the layer shows exactly the server's rows for this
        // id.
        assertEquals(like, Lists.titlesIn(Lists.rows(rows), like));
        assertTrue(Lists.rows(rows).get(0).contains("省"));

        View layer = ((android.view.ViewGroup) detail.findViewById(R.id.layer)).getChildAt(0);
        // The layer's first child starts invisible, and the menu button reveals it.
        assertEquals(View.INVISIBLE, layer.getVisibility());
        detail.findViewById(R.id.menu).performClick();
        assertEquals(View.VISIBLE, layer.getVisibility());

        // a row opens its own item page in place of this one
        Lists.row(rows, 0).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(like.get(0), next.getStringExtra("title"));
        // The new page replaces this one: it is started and this activity finishes.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void pushPagesAndPagesWithoutAnId() {
        // A push intent has msg_id but no url, so a fixed push page loads and the bottom bar is
        // gone.
        Intent push = new Intent().setClassName("com.ixmerex.jiukuaijiu", ItemDetailActivity.class.getName())
                .putExtra("msg_id", "7");
        ItemDetailActivity detail = Robolectric.buildActivity(ItemDetailActivity.class, push).setup().get();
        assertEquals("http://app.api.example/push/tuisong.php",
                shadowOf((WebView) detail.findViewById(R.id.web)).getLastLoadedUrl());
        assertEquals(View.GONE, detail.findViewById(R.id.bottom).getVisibility());
        detail.findViewById(R.id.btn_home).performClick();
        assertEquals(WelcomeAty.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());

        // The same intent with a URL extra loads that address instead of the fixed push page.
        push.putExtra("URL", "http://app.api.example/push/sale.html");
        detail = Robolectric.buildActivity(ItemDetailActivity.class, push).setup().get();
        assertEquals("http://app.api.example/push/sale.html",
                shadowOf((WebView) detail.findViewById(R.id.web)).getLastLoadedUrl());

        // An intent with only a url and no title still loads the page.
        Intent page = new Intent().setClassName("com.ixmerex.jiukuaijiu", ItemDetailActivity.class.getName())
                .putExtra("url", "http://x.cn/");
        detail = Robolectric.buildActivity(ItemDetailActivity.class, page).setup().get();
        assertEquals("http://x.cn/", shadowOf((WebView) detail.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void webButtonsReachTheWebViewAndShareReachesTheChooser() throws Exception {
        ItemDetailActivity detail = open(ITEM, TITLE);
        ShadowWebView web = shadowOf((WebView) detail.findViewById(R.id.web));
        assertEquals(ITEM, web.getLastLoadedUrl());
        assertFalse(((WebView) detail.findViewById(R.id.web)).getSettings().getSavePassword());
        // Two history entries give the back and forward buttons somewhere to go; each button must
        // call the web view exactly once.
        web.pushEntryToHistory(ITEM);
        web.pushEntryToHistory("http://cloud.shop.example/next.html");

        detail.findViewById(R.id.btn_back).performClick();
        assertEquals(1, web.getGoBackInvocations());
        detail.findViewById(R.id.btn_forward).performClick();
        assertEquals(1, web.getGoForwardInvocations());
        detail.findViewById(R.id.refresh).performClick();
        assertEquals(1, web.getReloadInvocations());

        detail.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the title, a space and the page URL.
        assertEquals(TITLE + " " + ITEM, send.getStringExtra(Intent.EXTRA_TEXT));

        detail.findViewById(R.id.btn_home).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void favouriteThenMyFavouritesListsItAndItsMenuEmptiesIt() throws Exception {
        ItemDetailActivity detail = open(ITEM, TITLE);
        detail.findViewById(R.id.favorite).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // Mode 17 with clickmode 0 opens the favourites list that the favourite button wrote to.
        ItemListActivity favourites = myList("我的收藏", 17, 0);
        ListView list = list(favourites);
        Lists.await("the favourite", () -> Lists.rows(list).size() == 1);
        assertTrue(Lists.rows(list).get(0).contains(TITLE));

        shadowOf(favourites).clickMenuItem(R.id.menu_clear);
        assertEquals("清除成功！", ShadowToast.getTextOfLatestToast());
        // Clearing empties both the shown list and the stored favourites that loadFavoriteGoods
        // returns.
        assertTrue(Lists.rows(list).isEmpty());
        assertTrue(DataFetcher.loadFavoriteGoods(favourites).isEmpty());

        // the list's own share and back buttons
        favourites.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(favourites).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The list's share text is its own title.
        assertEquals("我的收藏", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        favourites.findViewById(R.id.back).performClick();
        assertTrue(favourites.isFinishing());

        // a second tap takes it out again
        detail.findViewById(R.id.favorite).performClick();
        // The first tap re-adds the item that the clear removed, so this second tap removes it
        // again and gives the cancel toast.
        detail.findViewById(R.id.favorite).performClick();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(DataFetcher.loadFavoriteGoods(detail).isEmpty());
    }

    @Test
    public void savedOfflineThenTheOfflineCartListsItNewestFirst() throws Exception {
        TuijianItemListActivity picks = TuijianItemListActivityTest.open();
        ListView goods = TuijianItemListActivityTest.list(picks);
        // More than one row is needed, because two goods are saved.
        Lists.await("the goods", () -> Lists.rows(goods).size() > 1);
        List<String> titles = Lists.serverTitles(TuijianItemListActivityTest.GOODS);

        // Going offline before the taps makes a goods row open the save dialog that add()
        // confirms.
        Device.offline();
        for (int i = 0; i < 2; i++) {
            Lists.row(goods, i).performClick();
            add();
            assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
            // A short pause gives the two saves different times, so the newest-first cart can
            // order them.
            Thread.sleep(5);
        }

        ItemListActivity cart = myList("我的离线购物车", 8, 1);
        ListView list = list(cart);
        Lists.await("the offline cart", () -> Lists.rows(list).size() == 2);
        // The cart order reverses the tapping order, putting the title of row 1 before that of row
        // 0.
        assertEquals(List.of(titles.get(1), titles.get(0)), Lists.titlesIn(Lists.rows(list), titles));

        // in the cart (clickmode 1) a cell with no network only says so
        Lists.row(list, 0).performClick();
        assertEquals("暂无网络连接，请您打开网络连接之后再试...", ShadowToast.getTextOfLatestToast());

        shadowOf(cart).clickMenuItem(R.id.menu_clear);
        assertEquals("清除成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(Lists.rows(list).isEmpty());

        // with no card to save on, the dialog does not claim success
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // With the storage card removed the save fails, and the toast reports the failure.
        Lists.row(goods, 0).performClick();
        add();
        assertEquals("添加失败", ShadowToast.getTextOfLatestToast());
    }
}
