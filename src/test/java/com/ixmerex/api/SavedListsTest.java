/*
 * Round-trips the two lists that DataFetcher keeps as JSON files through their writers and
 * parsers, with the device offline. The cart test appends three goods one at a time, reads the
 * whole file back and sorts it with a GoodsItem as the comparator. The history test writes two
 * keywords at once and sorts them with a SortableItem. Both check that every field written comes
 * back unchanged and that the sort puts the expected entry first.
 */
package com.ixmerex.api;

import static org.junit.Assert.assertEquals;

import com.ixmerex.Device;
import com.ixmerex.model.GoodsItem;
import com.ixmerex.model.SortableItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two lists kept as JSON on the card: the offline cart and the search history. */
@RunWith(RobolectricTestRunner.class)
public class SavedListsTest {

    @Before
    public void setUp() {
        Device.offline();
    }

    @Test
    public void offlineCartKeepsEveryFieldAndSortsNewestFirst() throws Exception {
        // The goods are saved at times 1000, 3000 and 2000, not in append order, so only a sort by
        // time gives 1002, 1003, 1001.
        DataFetcher.appendWantProduct(DataFetcher.goodsItemToJson(goods("1001", "雨伞", 1000)));
        DataFetcher.appendWantProduct(DataFetcher.goodsItemToJson(goods("1002", "水杯", 3000)));
        DataFetcher.appendWantProduct(DataFetcher.goodsItemToJson(goods("1003", "毛巾", 2000)));

        // as LoadTask and ProductListLoadTask read it back (source 8)
        List cart = DataFetcher.parseGoodsJson(DataFetcher.readCacheFile("wantproducts.txt"));
        // Newest first means descending lastestUseTime: 3000, 2000, 1000.
        Collections.sort(cart, new GoodsItem());

        assertEquals(3, cart.size());
        GoodsItem first = (GoodsItem) cart.get(0);
        assertEquals("1002", first.id);
        assertEquals("1003", ((GoodsItem) cart.get(1)).id);
        assertEquals("1001", ((GoodsItem) cart.get(2)).id);
        assertEquals("水杯", first.title);
        // The helper sets nowPrice to the sign plus the id and originPrice to the sign plus id +
        // 1000, so 1002 gives ￥1002 and ￥2002.
        assertEquals("￥1002", first.nowPrice);
        assertEquals("￥2002", first.originPrice);
        assertEquals("http://img/1002.jpg", first.picUrl);
        assertEquals("5.0折", first.discount);
        assertEquals(3000, first.lastestUseTime);
    }

    @Test
    public void searchHistoryComesBackFromItsFile() throws Exception {
        List history = new ArrayList();
        history.add(new SortableItem("连衣裙", 500));
        SortableItem often = new SortableItem("面膜", 100);
        often.priority = 3;
        history.add(often);
        DataFetcher.writeCacheFile("his.txt", DataFetcher.keywordsToJson(history));

        List read = DataFetcher.parseKeywordsJson(DataFetcher.readCacheFile("his.txt"));
        // The priority-3 entry comes first even though its timestamp 100 is older than 500, so
        // this comparator weighs priority before time.
        Collections.sort(read, new SortableItem());

        assertEquals(2, read.size());
        SortableItem top = (SortableItem) read.get(0);
        assertEquals("面膜", top.label);
        assertEquals(3, top.priority);
        assertEquals(100, top.timestamp);
        assertEquals("连衣裙", ((SortableItem) read.get(1)).label);
        assertEquals(500, ((SortableItem) read.get(1)).timestamp);
    }

    /**
     * Every field is derived from id, so each saved goods can be told apart; id must parse as an
     * int.
     */
    private static GoodsItem goods(String id, String title, long savedAt) {
        GoodsItem goods = new GoodsItem();
        goods.id = id;
        goods.title = title;
        goods.nowPrice = "￥" + id;
        goods.originPrice = "￥" + (Integer.parseInt(id) + 1000);
        goods.picUrl = "http://img/" + id + ".jpg";
        goods.discount = "5.0折";
        goods.lastestUseTime = savedAt;
        return goods;
    }
}
