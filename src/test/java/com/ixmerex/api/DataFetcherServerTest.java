/*
 * Exercises DataFetcher's fetch methods end to end against the stub shop server, checking the ids,
 * order, paging flags and formatted fields of each answer. Every test starts online and points
 * DataFetcher's static connectivityManager at this test's connectivity service, so the fetcher
 * sees the network Device installed. Filters and sorts change which ids appear and in what order,
 * and isEnd becomes 1 on the page that completes the set. One test goes offline and plants a cache
 * file so the parser reads an answer the test chose.
 */
package com.ixmerex.api;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ixmerex.Device;
import com.ixmerex.model.BannerItem;
import com.ixmerex.model.Brand;
import com.ixmerex.model.GoodsItem;
import com.ixmerex.model.ItemFlags;
import com.ixmerex.model.ListHolder;
import com.ixmerex.model.ShopItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DataFetcher against the stub server: each answer has the shape its parser reads and follows the server's rules. */
@RunWith(RobolectricTestRunner.class)
public class DataFetcherServerTest {

    @Before
    public void setUp() {
        Device.online();
        // Robolectric makes a new application for each test, so this static field is reassigned
        // every time; otherwise it would still point at an earlier test's service.
        DataFetcher.connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Every element must be a GoodsItem; any other type fails the cast.
     */
    private static List<String> ids(List<?> goods) {
        List<String> ids = new ArrayList<String>();
        for (Object g : goods) {
            ids.add(((GoodsItem) g).id);
        }
        return ids;
    }

    @Test
    public void categoryListsFilterByCidAndCode() {
        assertEquals(asList("1001", "1002", "1003", "1004", "1005", "1043", "1044", "1045"),
                ids(DataFetcher.fetchListByCid("2", 0)));
        // 64 goods for cid "0", the same total as the unfiltered search below gives over two pages
        // (60 + 4).
        assertEquals(64, DataFetcher.fetchListByCid("0", 1).size());
        assertEquals(asList("1001", "1003", "1004", "1044"), ids(DataFetcher.fetchTmzk199List("2", 1)));
        // The first goods of the code-filtered list also checks formatting: prices carry the
        // currency sign and one decimal, the discount is 9.9 / 59.0 × 10 ≈ 1.7 with its suffix,
        // and the image URL gets the 200x200 suffix.
        List<?> byCode = DataFetcher.fetchTmzkList("50025145", 1);
        assertEquals(asList("1001", "1002"), ids(byCode));
        GoodsItem first = (GoodsItem) byCode.get(0);
        assertEquals("￥9.9", first.nowPrice);
        assertEquals("￥59.0", first.originPrice);
        assertEquals("1.7折", first.discount);
        assertEquals("http://img.shopping.example/bao/1001.jpg_200x200.jpg", first.picUrl);
    }

    @Test
    public void searchMatchesWordsKeepsPriceRangeSortsAndEnds() {
        ListHolder dress = DataFetcher.searchTmzkDeals("连衣裙", 1, "pd", 0, "0", "10000");
        // Sort "pd" puts 1002 before 1001, and isEnd is already 1 on this first page.
        assertEquals(asList("1002", "1001"), ids(dress.items));
        assertEquals(1, dress.isEnd);
        // A maximum price of "20" drops 1002 and keeps 1001, so the price range applies inside a
        // keyword search.
        assertEquals(asList("1001"), ids(DataFetcher.searchTmzkDeals("连衣裙", 1, "p", 0, "0", "20").items));
        assertEquals(asList("1004", "1006"), ids(DataFetcher.searchTmzkDeals("纯棉 T恤", 1, "d", 0, "0", "10000").items));
        // An empty keyword matches everything. Page 0 holds 60 goods with isEnd 0, and page 1
        // holds the remaining 4 with isEnd 1.
        ListHolder all = DataFetcher.searchTmzkDeals("", 1, "s", 0, "0", "10000");
        assertEquals(60, all.items.size());
        assertEquals(0, all.isEnd);
        ListHolder rest = DataFetcher.searchTmzkDeals("", 1, "s", 1, "0", "10000");
        assertEquals(asList("1061", "1062", "1063", "1064"), ids(rest.items));
        assertEquals(1, rest.isEnd);
    }

    @Test
    public void dealPagesFilterSortPageAndEnd() {
        // Ten goods per page. Page 0 has ten ids under sort "p" with more to come; page 1 has ten
        // more, ending in 1043, with isEnd 1, for twenty in all.
        ListHolder first = DataFetcher.fetchFromTenDealPage(1, "p", 0, "0", "10000");
        assertEquals(asList("1025", "1004", "1001", "1006", "1011", "1016", "1021", "1037", "1044", "1064"),
                ids(first.items));
        assertEquals(0, first.isEnd);
        ListHolder last = DataFetcher.fetchFromTenDealPage(1, "p", 1, "0", "10000");
        assertEquals(10, last.items.size());
        assertEquals("1043", ((GoodsItem) last.items.get(9)).id);
        assertEquals(1, last.isEnd);
        // Capping the price at "10" leaves eight goods, fewer than a page, so the first page is
        // already the end.
        ListHolder cheap = DataFetcher.fetchFromTenDealPage(1, "d", 0, "0", "10");
        assertEquals(asList("1025", "1011", "1021", "1016", "1004", "1006", "1001", "1037"), ids(cheap.items));
        assertEquals(1, cheap.isEnd);
        // Page 3 of this deal list lies past its data and comes back as an empty list rather than
        // failing.
        assertTrue(DataFetcher.fetchTejiaDealPage(1, "s", 3, "0", "10000").items.isEmpty());
    }

    @Test
    public void zhidemaiTypeZeroLeadsToTheOtherTypes() {
        // The first goods has type "0", while the sixth and seventh carry types "1" and "2", so
        // the type "0" list also holds goods of the other types.
        List<?> zero = DataFetcher.fetchZhiDeMaiList("0", 1);
        assertEquals(asList("1001", "1004", "1011", "1020", "1033", "1024", "1013"), ids(zero));
        assertEquals("0", ((GoodsItem) zero.get(0)).type);
        assertEquals("￥9.9", ((GoodsItem) zero.get(0)).nowPrice);
        assertEquals("1", ((GoodsItem) zero.get(5)).type);
        assertEquals("2", ((GoodsItem) zero.get(6)).type);
        assertEquals(asList("1008", "1010", "1024", "1057"), ids(DataFetcher.fetchZhiDeMaiList("1", 1)));
    }

    @Test
    public void zhidemaiGoodsWithoutAnOriginalPriceEndsTheList() throws Exception {
        // Offline, the fetcher answers from the cache file named by the decimal hashCode of the
        // request URL, so this URL must be exactly the one it builds for type 2.
        Device.offline();
        String url = "http://api.shopping.example/sx/beta/jiekou/chaozhigou/zhidemai_show.php?type=2";
        // The second entry has no old_price, and it does not appear in the result.
        DataFetcher.writeCacheFile("" + url.hashCode(), "{\"data\":[{\"num_iid\":\"1013\",\"old_price\":\"99\","
                + "\"ixmerex_price\":\"19.9\"},{\"num_iid\":\"1014\",\"ixmerex_price\":\"9.9\"}]}");
        assertEquals(asList("1013"), ids(DataFetcher.fetchZhiDeMaiList("2", 0)));
    }

    @Test
    public void similarGoodsCarryTheirPriceDifference() {
        // Similar goods for id 1024 come in the server's order. stat holds a one-decimal string:
        // positive on the first goods and -100.0 on the last.
        List<?> like = DataFetcher.fetchChajiaList("1024", 1);
        assertEquals(asList("1025", "1027", "1023", "1058", "1056", "1057", "1026", "1028"), ids(like));
        assertEquals("52.1", ((GoodsItem) like.get(0)).stat);
        assertEquals("-100.0", ((GoodsItem) like.get(7)).stat);
    }

    @Test
    public void brandsShopsRankingAndBanners() {
        List<?> brands = DataFetcher.fetchBrandShowList(1);
        assertEquals(6, brands.size());
        assertEquals("阿力男装", ((Brand) brands.get(1)).name);
        assertEquals("全场1.7折起", ((Brand) brands.get(0)).description);
        assertEquals(asList("1006", "1007", "1008", "1010"), ids(DataFetcher.fetchBrandGroupList("1", 1)));

        List<?> shops = DataFetcher.fetchShopList(1);
        assertEquals(3, shops.size());
        assertEquals("好味零食铺", ((ShopItem) shops.get(1)).title);
        assertEquals("http://img.shopping.example/bao/1019.jpg_200x200.jpg", ((ShopItem) shops.get(1)).imageTwo);

        assertEquals(asList("连衣裙", "T恤", "面膜", "数据线", "帆布鞋", "坚果"), DataFetcher.fetchRankingTitles(1));

        // loadBanners returns nothing; it fills the static bannerList that is read below.
        DataFetcher.loadBanners("http://api.shopping.example/sx/alpha/banner/get.php");
        assertEquals(2, DataFetcher.bannerList.size());
        BannerItem banner = (BannerItem) DataFetcher.bannerList.get(0);
        assertEquals("夏日 连衣裙 专场", banner.title);
        assertEquals("http://cloud.shop.example/goto/item.php?from=banner&id=1001", banner.linkUrl);
    }

    /** On, off and unreachable go through the login screen (HuodongTest); here the app's version. */
    @Test
    public void lotterySwitchOpensForANewEnoughApp() {
        // Version "1" gets the switch on, within its open time and with no fetch failure; version
        // "0" does not get lotteryOn.
        ItemFlags on = DataFetcher.fetchLotterySwitch("1");
        assertTrue(on.lotteryOn && on.openTime && !on.fetchFailed);
        assertFalse(DataFetcher.fetchLotterySwitch("0").lotteryOn);
    }
}
