/*
 * Turns JSON from a set of HTTP endpoints into model lists and objects, and adds static helpers
 * for local files, the wishlist, JSON round trips and view sizing. Every fetch method builds a
 * URL, passes it to loadUrlWithCache and parses the text only when it is non-empty, so a failed
 * request or missing cache yields an empty list or a default object. loadUrlWithCache chooses
 * between the network and a per-URL file under external storage, using the static
 * connectivityManager to decide whether a refresh is possible. Mode 1 always fetches but still
 * rewrites the file that mode 0 reads. The JSON writers and readers near the end share key names,
 * and appendWantProduct keeps a file in the {"data":[...]} shape that parseGoodsJson reads.
 */
package com.ixmerex.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.ixmerex.model.BannerItem;
import com.ixmerex.model.Brand;
import com.ixmerex.model.GoodsItem;
import com.ixmerex.model.HuodongDetail;
import com.ixmerex.model.ItemFlags;
import com.ixmerex.model.ListHolder;
import com.ixmerex.model.ShopItem;
import com.ixmerex.model.SortableItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so every field below is shared by the whole process and nothing here
 * creates instances.
 */
public final class DataFetcher {
    public static int requestCount = 0;
    public static int errorCount = 0;
    public static int cacheHitCount = 0;
    /**
     * Read only by loadUrlWithCache in mode 0. While it is null the device counts as offline
     * there: existing cache files are served whatever their age, and a missing file gives an empty
     * response. It has to be assigned before the first fetch for cached data to be refreshed.
     */
    public static ConnectivityManager connectivityManager = null;
    public static SharedPreferences preferences = null;
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    /**
     * Raw list of BannerItem objects filled by loadBanners. It is cleared and refilled only after
     * a non-empty response, so a failed load keeps the banners from the last good one.
     */
    public static List bannerList = new ArrayList();

    /**
     * Multiplies dp by the display density and adds 0.5 before the int cast, so positive results
     * round to the nearest pixel instead of being cut off. For example, density 2.0 and 3.3 dp
     * give 6.6 + 0.5 = 7.1, which casts to 7.
     */
    public static int dipToPx(Context context, float dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    /**
     * Returns one Brand for each element of the response's list array. cacheMode goes straight to
     * loadUrlWithCache: 0 prefers a cache file under ten minutes old, 1 always fetches. An empty
     * or failed response returns an empty list, never null.
     */
    public static List fetchBrandShowList(int cacheMode) {
        String url = "http://api.shopping.example/sx/alpha/brand_group/show.php";

        String response = "";

        List brandList = new ArrayList();

        // Both exception types are swallowed, so response stays the empty string, which the check
        // below reads as no data.
        try {
            // 如果当前没有网络连接，则不尝试抓取数据，直接读取缓存
            response = loadUrlWithCache(url, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The empty string is the shared failure signal from loadUrlWithCache. Parsing is skipped
        // and the empty list is returned.
        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                // getString returns the array's text, which is parsed again into a JSONArray. A
                // missing list key throws JSONException, which is caught below, and the method
                // returns whatever brands were already added.
                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    Brand brand = new Brand();

                    JSONObject item = array.getJSONObject(i);
                    // Each field is copied only when its key exists, so an absent key leaves that
                    // Brand field at its default.
                    if (item.has("url")) {
                        brand.url = item.optString("url");
                    }

                    if (item.has("logo_text")) {
                        brand.name = item.optString("logo_text");
                    }

                    // Image URLs get a size suffix after the server value: an img_url of x becomes
                    // x_400x400.jpg. The logo uses 100x100 and both pictures use 200x200.
                    if (item.has("img_url")) {
                        brand.largeImageUrl = item.optString("img_url") + "_400x400.jpg";
                    }

                    if (item.has("logo_url")) {
                        brand.smallImageUrl = item.optString("logo_url") + "_100x100.jpg";
                    }

                    if (item.has("o_pic")) {
                        brand.smallPic = item.optString("o_pic") + "_200x200.jpg";
                    }

                    if (item.has("t_pic")) {
                        brand.thumbPic = item.optString("t_pic") + "_200x200.jpg";
                    }

                    // The description puts fixed text before and after the discount value, and the
                    // raw discount is not stored separately. A discount of 8 ends up inside the
                    // sentence as 8.
                    if (item.has("discount")) {
                        brand.description = "全场" + item.optString("discount") + "折起";
                    }

                    brandList.add(brand);
                }
            } catch (JSONException e) {
                // An error on one element ends the loop, so the list holds only the brands parsed
                // before it.
                e.printStackTrace();
            }
        }

        return brandList;
    }

    /**
     * Always requests over the network (mode 1), which also rewrites the cache file for this URL.
     * Returns a HuodongDetail whose fields keep their defaults when the response is empty or a key
     * is missing.
     */
    public static HuodongDetail fetchItemDetail(String detailUrl) {
        String response = "";

        HuodongDetail detail = new HuodongDetail();

        try {
            response = loadUrlWithCache(detailUrl, 1);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                // Every scalar field is read with optString, so numeric JSON values arrive as
                // their text form and the caller does any parsing.
                if (responseObj.has("discount")) {
                    detail.discount = responseObj.optString("discount");
                }

                if (responseObj.has("isJoin")) {
                    detail.isJoin = responseObj.optString("isJoin");
                }

                if (responseObj.has("item_count")) {
                    detail.itemCount = responseObj.optString("item_count");
                }

                if (responseObj.has("joinNum")) {
                    detail.joinNum = responseObj.optString("joinNum");
                }

                if (responseObj.has("nick")) {
                    detail.nick = responseObj.optString("nick");
                }

                if (responseObj.has("now_price")) {
                    detail.nowPrice = responseObj.optString("now_price");
                }

                if (responseObj.has("num_iid")) {
                    detail.numIid = responseObj.optString("num_iid");
                }

                if (responseObj.has("origin_price")) {
                    detail.originPrice = responseObj.optString("origin_price");
                }

                if (responseObj.has("phone")) {
                    detail.phone = responseObj.optString("phone");
                }

                // Only the picture gets a size suffix. The other values are copied unchanged.
                if (responseObj.has("pic_url")) {
                    detail.picUrl = responseObj.optString("pic_url") + "_200x200.jpg";
                }

                if (responseObj.has("read")) {
                    detail.read = responseObj.optString("read");
                }

                if (responseObj.has("statu")) {
                    detail.statu = responseObj.optString("statu");
                }

                if (responseObj.has("times")) {
                    detail.times = responseObj.optString("times");
                }

                if (responseObj.has("title")) {
                    detail.title = responseObj.optString("title");
                }

                if (responseObj.has("ixmerex_price")) {
                    detail.ixmerexPrice = responseObj.optString("ixmerex_price");
                }

                // startTimes is sized to the array and filled element by element as strings, so
                // its order matches the server's order. When the key is absent the field keeps its
                // default.
                if (responseObj.has("startTime")) {
                    JSONArray startTimesJsonArray = responseObj.optJSONArray("startTime");
                    detail.startTimes = new String[startTimesJsonArray.length()];

                    for (int i = 0; i < startTimesJsonArray.length(); i++) {
                        detail.startTimes[i] = startTimesJsonArray.optString(i);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return detail;
    }

    /**
     * Returns 1 only when the response contains hasJoin with a true value. An absent key, a false
     * value, a parse error or an empty response all give 0, so 0 covers both failure and not
     * joined.
     */
    public static Integer fetchLotteryJoinFlag(String phone) {
        String url = "http://api.shopping.example/sx/beta/h5gai/chouJiangIndex/chouJiangDB.php?from=android&app_id=APP_ID&app_oid=APP_OID&phone=" + phone;

        Integer joinFlag = 0;
        String response = "";

        try {
            response = loadUrlWithCache(url, 1);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                if (responseObj.has("hasJoin")) {
                    // The boolean is turned into 1 or 0 and boxed into the Integer result.
                    joinFlag = responseObj.optBoolean("hasJoin", false) ? 1 : 0;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return joinFlag;
    }

    /**
     * Reads three flags from the switch endpoint, always over the network. An empty response sets
     * fetchFailed. A response that parsed carries the server's values in lotteryOn and openTime. A
     * JSON error leaves every flag at its ItemFlags default without setting fetchFailed.
     */
    public static ItemFlags fetchLotterySwitch(String currentVersion) {
        String url = "http://api.shopping.example/sx/beta/h5gai/chouJiangIndex/chouJiangSwitch.php?app_id=APP_ID&app_version=" + currentVersion;

        ItemFlags itemFlags = new ItemFlags();

        // These locals start at false, so a key missing from the response counts as off when
        // lotteryOn is combined below.
        boolean conti = false;
        boolean theSwitch = false;
        boolean openTime = false;

        String response = "";

        try {
            response = loadUrlWithCache(url, 1);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                if (responseObj.has("continue")) {
                    conti = responseObj.optBoolean("continue");
                }

                if (responseObj.has("Switch")) {
                    theSwitch = responseObj.optBoolean("Switch");
                }

                if (responseObj.has("openTime")) {
                    openTime = responseObj.optBoolean("openTime");
                    // openTime is copied only when the key exists; otherwise the ItemFlags default
                    // stays.
                    itemFlags.openTime = openTime;
                }

                // lotteryOn needs both continue and Switch to be true: continue true with Switch
                // false gives false, and a missing Switch key also gives false.
                itemFlags.lotteryOn = conti && theSwitch;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Only an empty response sets fetchFailed, and that covers network errors as well as a
            // body that really was empty.
            itemFlags.fetchFailed = true;
        }

        return itemFlags;
    }

    /**
     * Unpaged list from the fromten endpoint. Each item becomes a GoodsItem: both prices get a
     * leading currency sign, the discount gets a trailing unit character and the picture URL gets
     * a 200x200 suffix.
     */
    public static List fetchFromTenList(int cacheMode) {
        String url = "http://api.shopping.example/sx/alpha/fromten/get.php";

        String response = "";

        List goodsList = new ArrayList();

        try {
            response = loadUrlWithCache(url, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    GoodsItem goodsItem = new GoodsItem();

                    JSONObject item = array.getJSONObject(i);

                    if (item.has("id")) {
                        goodsItem.id = item.optString("id");
                    }

                    if (item.has("title")) {
                        goodsItem.title = item.optString("title");
                    }

                    if (item.has("pic_url")) {
                        goodsItem.picUrl = item.optString("pic_url") + "_200x200.jpg";
                    }

                    if (item.has("now_price")) {
                        // The price is treated as text, not a number: a now_price of 9.9 becomes
                        // the currency sign followed by 9.9, and any non-numeric text passes
                        // through unchanged.
                        goodsItem.nowPrice = "￥" + item.optString("now_price");
                    }

                    if (item.has("discount")) {
                        goodsItem.discount = item.optString("discount") + "折";
                    }

                    if (item.has("ori_price")) {
                        goodsItem.originPrice = "￥" + item.optString("ori_price");
                    }

                    goodsList.add(goodsItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return goodsList;
    }

    /**
     * Paged, price-filtered fromten data. Returns a ListHolder whose items is always set, even if
     * only to an empty list, and whose isEnd tells the caller whether more pages exist.
     */
    public static ListHolder fetchFromTenDealPage(int cacheMode, String sort, int pageNumber, String priceRangeStart, String priceRangeEnd) {
        String url = "http://api.shopping.example/sx/alpha/fromten/check_get.php";

        // All parameters are joined into the query as given. For example, start 10, end 50, sort s
        // and page 2 give ?p_start=10&p_end=50&sort=s&page=2, so the values must already be in the
        // form the server expects.
        String urlString = url + "?p_start=" + priceRangeStart + "&p_end=" + priceRangeEnd + "&sort=" + sort + "&page=" + pageNumber;

        String response = "";

        ListHolder listHolder = new ListHolder();

        List goodsList = new ArrayList();

        try {
            response = loadUrlWithCache(urlString, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                // getInt throws when either page number is missing or not numeric. The catch below
                // then skips the whole list, so items ends up empty and isEnd keeps its default.
                int totalPage = responseObj.getInt("total_page");
                int nowPage = responseObj.getInt("now_page");

                // isEnd becomes 1 once the current page reaches the total: now_page 3 of
                // total_page 3 gives 1, and page 2 of 5 gives 0.
                if (nowPage >= totalPage) {
                    listHolder.isEnd = 1;
                } else {
                    listHolder.isEnd = 0;
                }

                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    GoodsItem goodsItem = new GoodsItem();

                    JSONObject item = array.getJSONObject(i);

                    if (item.has("id")) {
                        goodsItem.id = item.optString("id");
                    }

                    if (item.has("title")) {
                        goodsItem.title = item.optString("title");
                    }

                    // Unlike the unpaged list methods, the paged methods keep pic_url without a
                    // size suffix.
                    if (item.has("pic_url")) {
                        goodsItem.picUrl = item.optString("pic_url");
                    }

                    if (item.has("now_price")) {
                        goodsItem.nowPrice = "￥" + item.optString("now_price");
                    }

                    if (item.has("discount")) {
                        goodsItem.discount = item.optString("discount") + "折";
                    }

                    if (item.has("ori_price")) {
                        goodsItem.originPrice = "￥" + item.optString("ori_price");
                    }

                    goodsList.add(goodsItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // items is assigned outside the try, so the caller never receives a ListHolder with a null
        // items list from this method.
        listHolder.items = goodsList;

        return listHolder;
    }

    /**
     * Same URL layout, paging and end-of-list rule as fetchFromTenDealPage, but against the
     * forphone endpoint. Prices come from n_price and o_price instead of now_price and ori_price.
     */
    public static ListHolder fetchForPhoneDealPage(int cacheMode, String sort, int pageNumber, String priceRangeStart, String priceRangeEnd) {
        String url = "http://api.shopping.example/sx/alpha/forphone/check_get.php";

        String urlString = url + "?p_start=" + priceRangeStart + "&p_end=" + priceRangeEnd + "&sort=" + sort + "&page=" + pageNumber;

        String response = "";

        ListHolder listHolder = new ListHolder();

        List goodsList = new ArrayList();

        try {
            response = loadUrlWithCache(urlString, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                int totalPage = responseObj.getInt("total_page");
                int nowPage = responseObj.getInt("now_page");

                if (nowPage >= totalPage) {
                    listHolder.isEnd = 1;
                } else {
                    listHolder.isEnd = 0;
                }

                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    GoodsItem goodsItem = new GoodsItem();

                    JSONObject item = array.getJSONObject(i);

                    if (item.has("id")) {
                        goodsItem.id = item.optString("id");
                    }

                    if (item.has("title")) {
                        goodsItem.title = item.optString("title");
                    }

                    if (item.has("pic_url")) {
                        goodsItem.picUrl = item.optString("pic_url");
                    }

                    // This endpoint names its prices n_price and o_price. A response using
                    // now_price or ori_price would leave both price fields at their defaults here.
                    if (item.has("n_price")) {
                        goodsItem.nowPrice = "￥" + item.optString("n_price");
                    }

                    if (item.has("discount")) {
                        goodsItem.discount = item.optString("discount") + "折";
                    }

                    if (item.has("o_price")) {
                        goodsItem.originPrice = "￥" + item.optString("o_price");
                    }

                    goodsList.add(goodsItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        listHolder.items = goodsList;

        return listHolder;
    }

    /**
     * Paged tejia deals with the same URL layout, key names and isEnd rule as
     * fetchFromTenDealPage.
     */
    public static ListHolder fetchTejiaDealPage(int cacheMode, String sort, int pageNumber, String priceRangeStart, String priceRangeEnd) {
        String url = "http://api.shopping.example/sx/alpha/tejia/check_get.php";

        String urlString = url + "?p_start=" + priceRangeStart + "&p_end=" + priceRangeEnd + "&sort=" + sort + "&page=" + pageNumber;

        String response = "";

        ListHolder listHolder = new ListHolder();

        List goodsList = new ArrayList();

        try {
            response = loadUrlWithCache(urlString, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                int totalPage = responseObj.getInt("total_page");
                int nowPage = responseObj.getInt("now_page");

                if (nowPage >= totalPage) {
                    listHolder.isEnd = 1;
                } else {
                    listHolder.isEnd = 0;
                }

                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    GoodsItem goodsItem = new GoodsItem();

                    JSONObject item = array.getJSONObject(i);

                    if (item.has("id")) {
                        goodsItem.id = item.optString("id");
                    }

                    if (item.has("title")) {
                        goodsItem.title = item.optString("title");
                    }

                    if (item.has("pic_url")) {
                        // The picture URL is stored as the server sends it, as in the other paged
                        // methods.
                        goodsItem.picUrl = item.optString("pic_url");
                    }

                    if (item.has("now_price")) {
                        goodsItem.nowPrice = "￥" + item.optString("now_price");
                    }

                    if (item.has("discount")) {
                        goodsItem.discount = item.optString("discount") + "折";
                    }

                    if (item.has("ori_price")) {
                        goodsItem.originPrice = "￥" + item.optString("ori_price");
                    }

                    goodsList.add(goodsItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        listHolder.items = goodsList;

        return listHolder;
    }

    /**
     * Keyword search that returns one page of results in a ListHolder. Here the end-of-list flag
     * comes straight from the server instead of being computed from page counts.
     */
    public static ListHolder searchTmzkDeals(String keywords, int cacheMode, String sort, int pageNumber, String priceRangeStart, String priceRangeEnd) {
        String keywordsEncoded = null;

        try {
            // Java guarantees the UTF-8 charset, so this catch is not expected to run. Encoding
            // turns spaces into + and non-ASCII characters into percent escapes, so the keywords
            // survive inside the query string.
            keywordsEncoded = URLEncoder.encode(keywords, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The result offset is 60 per page: page 0 starts at 0 and page 2 at 120. The price bounds
        // are joined with a comma, so 10 and 50 give price=10,50.
        String url = "http://tm.shopping.example/jkjby/view/tmzk_api.php?keyword=" + keywordsEncoded + "&start=" + String.valueOf(60 * pageNumber) + "&sort=" + sort + "&price=" + priceRangeStart + "," + priceRangeEnd;

        String response = "";

        ListHolder listHolder = new ListHolder();

        List goodsList = new ArrayList();

        try {
            // 如果当前没有网络连接，则不尝试抓取数据，直接读取缓存
            response = loadUrlWithCache(url, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                // is_end is stored as the server sends it. If it is missing, getInt throws and the
                // list below is skipped, leaving items empty.
                listHolder.isEnd = responseObj.getInt("is_end");

                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    GoodsItem goodsItem = new GoodsItem();

                    JSONObject item = array.getJSONObject(i);

                    // Search results use item_id, pic_path, price_with_rate and price instead of
                    // the id, pic_url and price keys of the other endpoints. pic_path is kept
                    // without a size suffix.
                    if (item.has("item_id")) {
                        goodsItem.id = item.optString("item_id");
                    }

                    if (item.has("title")) {
                        goodsItem.title = item.optString("title");
                    }

                    if (item.has("pic_path")) {
                        goodsItem.picUrl = item.optString("pic_path");
                    }

                    if (item.has("price_with_rate")) {
                        goodsItem.nowPrice = "￥" + item.optString("price_with_rate");
                    }

                    if (item.has("discount")) {
                        goodsItem.discount = item.optString("discount") + "折";
                    }

                    if (item.has("price")) {
                        goodsItem.originPrice = "￥" + item.optString("price");
                    }

                    goodsList.add(goodsItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        listHolder.items = goodsList;

        return listHolder;
    }

    /**
     * qcType is appended as the type query value. Items read n_price and o_price and get the
     * 200x200 picture suffix.
     */
    public static List fetchQingcangList(String qcType, int cacheMode) {
        String url = "http://api.shopping.example/sx/alpha/qingcang/get.php" + "?type=" + qcType;

        String response = "";

        List goodsList = new ArrayList();

        try {
            response = loadUrlWithCache(url, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    GoodsItem goodsItem = new GoodsItem();

                    JSONObject item = array.getJSONObject(i);

                    if (item.has("id")) {
                        goodsItem.id = item.optString("id");
                    }

                    if (item.has("title")) {
                        goodsItem.title = item.optString("title");
                    }

                    if (item.has("pic_url")) {
                        goodsItem.picUrl = item.optString("pic_url") + "_200x200.jpg";
                    }

                    if (item.has("n_price")) {
                        goodsItem.nowPrice = "￥" + item.optString("n_price");
                    }

                    if (item.has("discount")) {
                        goodsItem.discount = item.optString("discount") + "折";
                    }

                    if (item.has("o_price")) {
                        goodsItem.originPrice = "￥" + item.optString("o_price");
                    }

                    goodsList.add(goodsItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return goodsList;
    }

    /**
     * Same field mapping as fetchFromTenList (now_price and ori_price), with tejiaType choosing
     * the type on the tejia endpoint.
     */
    public static List fetchTejiaList(String tejiaType, int cacheMode) {
        String url = "http://api.shopping.example/sx/alpha/tejia/get.php" + "?type=" + tejiaType;

        String response = "";

        List goodsList = new ArrayList();

        try {
            response = loadUrlWithCache(url, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    GoodsItem goodsItem = new GoodsItem();

                    JSONObject item = array.getJSONObject(i);

                    if (item.has("id")) {
                        goodsItem.id = item.optString("id");
                    }

                    if (item.has("title")) {
                        goodsItem.title = item.optString("title");
                    }

                    if (item.has("pic_url")) {
                        goodsItem.picUrl = item.optString("pic_url") + "_200x200.jpg";
                    }

                    if (item.has("now_price")) {
                        goodsItem.nowPrice = "￥" + item.optString("now_price");
                    }

                    if (item.has("discount")) {
                        goodsItem.discount = item.optString("discount") + "折";
                    }

                    if (item.has("ori_price")) {
                        goodsItem.originPrice = "￥" + item.optString("ori_price");
                    }

                    goodsList.add(goodsItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return goodsList;
    }

    /**
     * Unpaged forphone list. Prices come from n_price and o_price, and pictures get the 200x200
     * suffix.
     */
    public static List fetchForPhoneList(int cacheMode) {
        String url = "http://api.shopping.example/sx/alpha/forphone/get.php";

        String response = "";

        List goodsList = new ArrayList();

        try {
            response = loadUrlWithCache(url, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    GoodsItem goodsItem = new GoodsItem();

                    JSONObject item = array.getJSONObject(i);

                    if (item.has("id")) {
                        goodsItem.id = item.optString("id");
                    }

                    if (item.has("title")) {
                        goodsItem.title = item.optString("title");
                    }

                    if (item.has("pic_url")) {
                        goodsItem.picUrl = item.optString("pic_url") + "_200x200.jpg";
                    }

                    if (item.has("n_price")) {
                        goodsItem.nowPrice = "￥" + item.optString("n_price");
                    }

                    if (item.has("discount")) {
                        goodsItem.discount = item.optString("discount") + "折";
                    }

                    if (item.has("o_price")) {
                        goodsItem.originPrice = "￥" + item.optString("o_price");
                    }

                    goodsList.add(goodsItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return goodsList;
    }

    /**
     * Same mapping as fetchForPhoneList, except that the fav value is also kept in stat.
     */
    public static List fetchColorlifeList(int cacheMode) {
        String url = "http://api.shopping.example/sx/alpha/colorlife/get.php";

        String response = "";

        List goodsList = new ArrayList();

        try {
            response = loadUrlWithCache(url, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    GoodsItem goodsItem = new GoodsItem();

                    JSONObject item = array.getJSONObject(i);

                    if (item.has("id")) {
                        goodsItem.id = item.optString("id");
                    }

                    if (item.has("title")) {
                        goodsItem.title = item.optString("title");
                    }

                    if (item.has("pic_url")) {
                        goodsItem.picUrl = item.optString("pic_url") + "_200x200.jpg";
                    }

                    if (item.has("n_price")) {
                        goodsItem.nowPrice = "￥" + item.optString("n_price");
                    }

                    if (item.has("discount")) {
                        goodsItem.discount = item.optString("discount") + "折";
                    }

                    if (item.has("fav")) {
                        // stat holds the raw fav text, with no prefix or unit added.
                        goodsItem.stat = item.optString("fav");
                    }

                    if (item.has("o_price")) {
                        goodsItem.originPrice = "￥" + item.optString("o_price");
                    }

                    goodsList.add(goodsItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return goodsList;
    }

    /**
     * csType is appended as the type query value. The mapping is the n_price and o_price one
     * shared with fetchQingcangList.
     */
    public static List fetchChaoshiList(String csType, int cacheMode) {
        String url = "http://api.shopping.example/sx/alpha/chaoshi/get.php" + "?type=" + csType;

        String response = "";

        List goodsList = new ArrayList();

        try {
            response = loadUrlWithCache(url, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    GoodsItem goodsItem = new GoodsItem();

                    JSONObject item = array.getJSONObject(i);

                    if (item.has("id")) {
                        goodsItem.id = item.optString("id");
                    }

                    if (item.has("title")) {
                        goodsItem.title = item.optString("title");
                    }

                    if (item.has("pic_url")) {
                        goodsItem.picUrl = item.optString("pic_url") + "_200x200.jpg";
                    }

                    if (item.has("n_price")) {
                        goodsItem.nowPrice = "￥" + item.optString("n_price");
                    }

                    if (item.has("discount")) {
                        goodsItem.discount = item.optString("discount") + "折";
                    }

                    if (item.has("o_price")) {
                        goodsItem.originPrice = "￥" + item.optString("o_price");
                    }

                    goodsList.add(goodsItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return goodsList;
    }

    /**
     * Returns GoodsItem objects, not Brand objects. The mapping matches fetchChaoshiList, with
     * bgType choosing the type on the brand_group endpoint.
     */
    public static List fetchBrandGroupList(String bgType, int cacheMode) {
        String url = "http://api.shopping.example/sx/alpha/brand_group/get.php" + "?type=" + bgType;

        String response = "";

        List goodsList = new ArrayList();

        try {
            response = loadUrlWithCache(url, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    GoodsItem goodsItem = new GoodsItem();

                    JSONObject item = array.getJSONObject(i);

                    if (item.has("id")) {
                        goodsItem.id = item.optString("id");
                    }

                    if (item.has("title")) {
                        goodsItem.title = item.optString("title");
                    }

                    if (item.has("pic_url")) {
                        goodsItem.picUrl = item.optString("pic_url") + "_200x200.jpg";
                    }

                    if (item.has("n_price")) {
                        goodsItem.nowPrice = "￥" + item.optString("n_price");
                    }

                    if (item.has("discount")) {
                        goodsItem.discount = item.optString("discount") + "折";
                    }

                    if (item.has("o_price")) {
                        goodsItem.originPrice = "￥" + item.optString("o_price");
                    }

                    goodsList.add(goodsItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return goodsList;
    }

    /**
     * Parameterless list using the n_price and o_price mapping. The URL is fixed, so every call
     * shares one cache file.
     */
    public static List fetchJuhuasuanList(int cacheMode) {
        String url = "http://api.shopping.example/sx/alpha/juhuasuan/catch.php";

        String response = "";

        List goodsList = new ArrayList();

        try {
            response = loadUrlWithCache(url, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    GoodsItem goodsItem = new GoodsItem();

                    JSONObject item = array.getJSONObject(i);

                    if (item.has("id")) {
                        goodsItem.id = item.optString("id");
                    }

                    if (item.has("title")) {
                        goodsItem.title = item.optString("title");
                    }

                    if (item.has("pic_url")) {
                        goodsItem.picUrl = item.optString("pic_url") + "_200x200.jpg";
                    }

                    if (item.has("n_price")) {
                        goodsItem.nowPrice = "￥" + item.optString("n_price");
                    }

                    if (item.has("discount")) {
                        goodsItem.discount = item.optString("discount") + "折";
                    }

                    if (item.has("o_price")) {
                        goodsItem.originPrice = "￥" + item.optString("o_price");
                    }

                    goodsList.add(goodsItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return goodsList;
    }

    /**
     * Uses the same URL as fetchOnlineGoodsList. Since the cache file name comes from the URL's
     * hashCode, both methods read and write the same file.
     */
    public static List fetchOnlineDealList(int cacheMode) {
        String url = "http://api.shopping.example/sx/alpha/tejia/online.php";

        String response = "";

        List goodsList = new ArrayList();

        try {
            response = loadUrlWithCache(url, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    GoodsItem goodsItem = new GoodsItem();

                    JSONObject item = array.getJSONObject(i);

                    if (item.has("id")) {
                        goodsItem.id = item.optString("id");
                    }

                    if (item.has("title")) {
                        goodsItem.title = item.optString("title");
                    }

                    if (item.has("pic_url")) {
                        goodsItem.picUrl = item.optString("pic_url") + "_200x200.jpg";
                    }

                    if (item.has("n_price")) {
                        goodsItem.nowPrice = "￥" + item.optString("n_price");
                    }

                    if (item.has("discount")) {
                        goodsItem.discount = item.optString("discount") + "折";
                    }

                    if (item.has("o_price")) {
                        goodsItem.originPrice = "￥" + item.optString("o_price");
                    }

                    goodsList.add(goodsItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return goodsList;
    }

    /**
     * Parses the zhidemai endpoint, whose items sit under data rather than list. Besides copying
     * fields, it builds a description, sets a fixed shop name and computes the discount from two
     * prices. A price that does not parse aborts the remaining items.
     */
    public static List fetchZhiDeMaiList(String zdmType, int cacheMode) {
        String url = "http://api.shopping.example/sx/beta/jiekou/chaozhigou/zhidemai_show.php?type=" + zdmType;

        String response = "";

        List goodsList = new ArrayList();

        try {
            response = loadUrlWithCache(url, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                // The array key is data here, unlike the list key used by most endpoints.
                JSONArray array = new JSONArray(responseObj.getString("data"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    GoodsItem goodsItem = new GoodsItem();

                    JSONObject item = array.getJSONObject(i);

                    // more is read first because the description block below branches on it.
                    // Moving this block after that one would send every item through the else
                    // branch.
                    if (item.has("more")) {
                        goodsItem.more = item.optString("more");
                    }

                    if (item.has("num_iid")) {
                        goodsItem.id = item.optString("num_iid");
                    }

                    if (item.has("title")) {
                        goodsItem.title = item.optString("title");
                    }

                    if (item.has("sold")) {
                        goodsItem.stat = item.optString("sold");
                    }

                    if (item.has("discribe")) {
                        goodsItem.description = item.optString("discribe");

                        // When more is the string 0, title_B is put before the description. For
                        // any other value of more, a sentence built from the full old_price and
                        // ixmerex_price strings, ranges included, is put before it.
                        if ("0".equals(goodsItem.more)) {
                            goodsItem.description = item.optString("title_B") + goodsItem.description;
                        } else {
                            goodsItem.description = "原价" + item.optString("old_price") + "元，现价" + item.optString("ixmerex_price") + "元。" + goodsItem.description;
                        }
                    }

                    if (item.has("type")) {
                        goodsItem.type = item.optString("type");
                    }

                    // Every item from this endpoint gets the same fixed shop name, whatever the
                    // response contains.
                    goodsItem.shopName = "天猫";

                    if (item.has("time")) {
                        goodsItem.timeText = "更新于" + item.optString("time");
                    }

                    if (item.has("pic_url")) {
                        goodsItem.picUrl = item.optString("pic_url") + "_200x200.jpg";
                    }

                    if (item.has("ixmerex_price")) {
                        // Only the part before the first hyphen is kept, so a price range of 59-99
                        // shows as 59.
                        goodsItem.nowPrice = "￥" + item.optString("ixmerex_price").split("-")[0];
                    }

                    if (item.has("old_price")) {
                        goodsItem.originPrice = "￥" + item.optString("old_price").split("-")[0];
                    }

                    // The discount is computed, not read. Both prices are cut at the hyphen and
                    // parsed as floats. A missing or non-numeric price makes Float.valueOf throw
                    // NumberFormatException, which is caught below and ends the loop, keeping the
                    // items already added.
                    float tempOldPrice = Float.valueOf(item.optString("old_price").split("-")[0]);
                    float tempNowPrice = Float.valueOf(item.optString("ixmerex_price").split("-")[0]);

                    // The ratio times ten gives the discount on a ten-point scale: now 30 over old
                    // 100 gives 3.0, formatted as 3.00. The pattern .00 has no integer digit, so
                    // 0.5 formats as .50. The decimal separator follows the default locale.
                    float tempDiscount = tempNowPrice / tempOldPrice * 10;
                    String discountInStr = new DecimalFormat(".00").format(tempDiscount);
                    goodsItem.discount = discountInStr + "折";

                    goodsList.add(goodsItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return goodsList;
    }

    /**
     * Reads every wishlist row into GoodsItem objects in cursor order. The DAO is opened and
     * closed within this call, so the caller gets plain objects and holds no database handle.
     */
    public static List loadFavoriteGoods(Context context) {
        List goodsList = new ArrayList();

        WishlistDao wishlistDao = new WishlistDao(context).open();
        Cursor cursor = wishlistDao.queryAll();

        if (cursor.moveToFirst()) {
            do {
                GoodsItem goodsItem = new GoodsItem();

                // Columns are read by position starting at index 1. The positions 1 to 6 map to
                // id, title, now price, picture, discount and original price, so they must match
                // the column order that queryAll returns.
                goodsItem.id = cursor.getString(1);
                goodsItem.title = cursor.getString(2);
                goodsItem.nowPrice = cursor.getString(3);
                goodsItem.picUrl = cursor.getString(4);
                goodsItem.discount = cursor.getString(5);
                goodsItem.originPrice = cursor.getString(6);

                goodsList.add(goodsItem);
            } while (cursor.moveToNext());
        }

        cursor.close();
        wishlistDao.close();

        return goodsList;
    }

    /**
     * Same URL and mapping as fetchOnlineDealList, so the two share a cache file and return equal
     * lists for the same response.
     */
    public static List fetchOnlineGoodsList(int cacheMode) {
        String url = "http://api.shopping.example/sx/alpha/tejia/online.php";

        String response = "";

        List goodsList = new ArrayList();

        try {
            response = loadUrlWithCache(url, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);
                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    GoodsItem goodsItem = new GoodsItem();

                    JSONObject item = array.getJSONObject(i);

                    if (item.has("id")) {
                        goodsItem.id = item.optString("id");
                    }

                    if (item.has("title")) {
                        goodsItem.title = item.optString("title");
                    }

                    if (item.has("pic_url")) {
                        goodsItem.picUrl = item.optString("pic_url") + "_200x200.jpg";
                    }

                    if (item.has("n_price")) {
                        goodsItem.nowPrice = "￥" + item.optString("n_price");
                    }

                    if (item.has("discount")) {
                        goodsItem.discount = item.optString("discount") + "折";
                    }

                    if (item.has("o_price")) {
                        goodsItem.originPrice = "￥" + item.optString("o_price");
                    }

                    goodsList.add(goodsItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return goodsList;
    }

    /**
     * Category listing from the tmzk endpoint. It uses the search keys item_id, pic_path,
     * price_with_rate and price, but adds the 200x200 picture suffix and also reads rp_type.
     */
    public static List fetchTmzkList(String categoryId, int cacheMode) {
        String url = "http://tm.shopping.example/jkjby/view/tmzk_api.php?cid=" + categoryId;

        String response = "";

        List goodsList = new ArrayList();

        try {
            // 如果当前没有网络连接，则不尝试抓取数据，直接读取文件数据。
            response = loadUrlWithCache(url, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    GoodsItem goodsItem = new GoodsItem();

                    JSONObject item = array.getJSONObject(i);

                    if (item.has("item_id")) {
                        goodsItem.id = item.optString("item_id");
                    }

                    if (item.has("title")) {
                        goodsItem.title = item.optString("title");
                    }

                    if (item.has("pic_path")) {
                        goodsItem.picUrl = item.optString("pic_path") + "_200x200.jpg";
                    }

                    if (item.has("price_with_rate")) {
                        goodsItem.nowPrice = "￥" + item.optString("price_with_rate");
                    }

                    if (item.has("discount")) {
                        goodsItem.discount = item.optString("discount") + "折";
                    }

                    if (item.has("rp_type")) {
                        // optInt gives 0 when rp_type cannot be read as a number, so an unreadable
                        // value looks the same as 0.
                        goodsItem.rpType = item.optInt("rp_type");
                    }

                    if (item.has("price")) {
                        goodsItem.originPrice = "￥" + item.optString("price");
                    }

                    goodsList.add(goodsItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return goodsList;
    }

    /**
     * categoryId goes into the cid query. Items use num_iid, pic_url, now_price and origin_price,
     * plus rp_type.
     */
    public static List fetchTmzk199List(String categoryId, int cacheMode) {
        String url = "http://list.shopping.example/jkjby/view/tmzk19_9_api.php?cid=" + categoryId;

        String response = "";

        List goodsList = new ArrayList();

        try {
            // 如果当前没有网络连接，则不尝试抓取数据，直接读取文件数据。
            response = loadUrlWithCache(url, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    GoodsItem goodsItem = new GoodsItem();

                    JSONObject item = array.getJSONObject(i);

                    if (item.has("num_iid")) {
                        goodsItem.id = item.optString("num_iid");
                    }

                    if (item.has("title")) {
                        goodsItem.title = item.optString("title");
                    }

                    if (item.has("pic_url")) {
                        goodsItem.picUrl = item.optString("pic_url") + "_200x200.jpg";
                    }

                    if (item.has("now_price")) {
                        goodsItem.nowPrice = "￥" + item.optString("now_price");
                    }

                    if (item.has("discount")) {
                        goodsItem.discount = item.optString("discount") + "折";
                    }

                    if (item.has("rp_type")) {
                        goodsItem.rpType = item.optInt("rp_type");
                    }

                    if (item.has("origin_price")) {
                        goodsItem.originPrice = "￥" + item.optString("origin_price");
                    }

                    goodsList.add(goodsItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return goodsList;
    }

    /**
     * Takes no filter parameter because the category is fixed in the URL. It uses the tmzk key
     * names, and it also writes the picture and both prices to standard output as they are set.
     */
    public static List fetchZhuFengList(int cacheMode) {
        String url = "http://api.shopping.example/sx/beta/jiekou/gammaNewSummary/gammaNewSummaryJson.php?cat=7";

        String response = "";

        List goodsList = new ArrayList();

        try {
            // 如果当前没有网络连接，则不尝试抓取数据，直接读取文件数据。
            response = loadUrlWithCache(url, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    GoodsItem goodsItem = new GoodsItem();

                    JSONObject item = array.getJSONObject(i);

                    if (item.has("item_id")) {
                        goodsItem.id = item.optString("item_id");
                    }

                    if (item.has("title")) {
                        goodsItem.title = item.optString("title");
                    }

                    if (item.has("pic_path")) {
                        goodsItem.picUrl = item.optString("pic_path") + "_200x200.jpg";
                        System.out.println("************************picURL:" + goodsItem.picUrl);
                    }

                    if (item.has("price_with_rate")) {
                        goodsItem.nowPrice = "￥" + item.optString("price_with_rate");
                        System.out.println("************************price_with_rate:" + goodsItem.nowPrice);
                    }

                    if (item.has("discount")) {
                        goodsItem.discount = item.optString("discount") + "折";
                    }

                    if (item.has("rp_type")) {
                        goodsItem.rpType = item.optInt("rp_type");
                    }

                    if (item.has("price")) {
                        goodsItem.originPrice = "￥" + item.optString("price");
                        System.out.println("************************price:" + goodsItem.originPrice);
                    }

                    goodsList.add(goodsItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return goodsList;
    }

    /**
     * Parameterless list with the num_iid, now_price and origin_price mapping, including rp_type.
     */
    public static List fetchTomorrowList(int cacheMode) {
        String url = "http://list.shopping.example/jkjby/view/tomorrow_api.php";

        String response = "";

        List goodsList = new ArrayList();

        try {
            // 如果当前没有网络连接，则不尝试抓取数据，直接读取文件数据。
            response = loadUrlWithCache(url, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    GoodsItem goodsItem = new GoodsItem();

                    JSONObject item = array.getJSONObject(i);

                    if (item.has("num_iid")) {
                        goodsItem.id = item.optString("num_iid");
                    }

                    if (item.has("title")) {
                        goodsItem.title = item.optString("title");
                    }

                    if (item.has("pic_url")) {
                        goodsItem.picUrl = item.optString("pic_url") + "_200x200.jpg";
                    }

                    if (item.has("now_price")) {
                        goodsItem.nowPrice = "￥" + item.optString("now_price");
                    }

                    if (item.has("discount")) {
                        goodsItem.discount = item.optString("discount") + "折";
                    }

                    if (item.has("rp_type")) {
                        goodsItem.rpType = item.optInt("rp_type");
                    }

                    if (item.has("origin_price")) {
                        goodsItem.originPrice = "￥" + item.optString("origin_price");
                    }

                    goodsList.add(goodsItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return goodsList;
    }

    /**
     * cId goes into the cid query value. The field mapping matches fetchTmzk199List and
     * fetchTomorrowList.
     */
    public static List fetchListByCid(String cId, int cacheMode) {
        String url = "http://list.shopping.example/jkjby/view/list_api.php?cid=" + cId;

        String response = "";

        List goodsList = new ArrayList();

        try {
            // 如果当前没有网络连接，则不尝试抓取数据，直接读取缓存
            response = loadUrlWithCache(url, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    GoodsItem goodsItem = new GoodsItem();

                    JSONObject item = array.getJSONObject(i);

                    if (item.has("num_iid")) {
                        goodsItem.id = item.optString("num_iid");
                    }
                    if (item.has("title")) {
                        goodsItem.title = item.optString("title");
                    }
                    if (item.has("pic_url")) {
                        goodsItem.picUrl = item.optString("pic_url") + "_200x200.jpg";
                    }
                    if (item.has("now_price")) {
                        goodsItem.nowPrice = "￥" + item.optString("now_price");
                    }
                    if (item.has("discount")) {
                        goodsItem.discount = item.optString("discount") + "折";
                    }
                    if (item.has("rp_type")) {
                        goodsItem.rpType = item.optInt("rp_type");
                    }
                    if (item.has("origin_price")) {
                        goodsItem.originPrice = "￥" + item.optString("origin_price");
                    }

                    goodsList.add(goodsItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return goodsList;
    }

    /**
     * The response is a bare JSON array, not an object, so it is parsed directly. Only elements
     * that have a title are added, so the result can be shorter than the array, and order is kept.
     */
    public static List fetchRankingTitles(int cacheMode) {
        String url = "http://api.shopping.example/sx/alpha/paiming.php";

        String response = "";

        List titleList = new ArrayList();

        try {
            response = loadUrlWithCache(url, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONArray array = new JSONArray(response);

                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = array.getJSONObject(i);

                    if (item.has("title")) {
                        titleList.add(item.optString("title"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return titleList;
    }

    /**
     * Opens the wishlist DAO, returns whatever its clear call reports and closes the DAO before
     * returning.
     */
    public static boolean clearFavoriteGoods(Context context) {
        WishlistDao wishlistDao = new WishlistDao(context).open();
        boolean cleared = wishlistDao.clear();
        wishlistDao.close();

        return cleared;
    }

    /**
     * Returns the versionCode of the app's own package, or 0 when the package manager cannot find
     * it.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;

        PackageManager packageManager = context.getPackageManager();

        PackageInfo packageInfo = null;

        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo != null) {
            versionCode = packageInfo.versionCode;
        }

        return versionCode;
    }

    /**
     * Writes the fields that parseGoodsJson reads back, under the same key names (ID, orgPrice,
     * picURL and the lastestUseTime spelling); renaming a key on one side breaks the round trip.
     * JSONObject.put removes the key when the value is null, so an item with a null field yields
     * JSON that parseGoodsJson rejects. The output is one bare object, the form appendWantProduct
     * adds to its data array.
     */
    public static String goodsItemToJson(GoodsItem goodsItem) {
        JSONObject item = new JSONObject();

        try {
            item.put("discount", goodsItem.discount);
            item.put("ID", goodsItem.id);
            item.put("nowPrice", goodsItem.nowPrice);
            item.put("orgPrice", goodsItem.originPrice);
            item.put("picURL", goodsItem.picUrl);
            item.put("title", goodsItem.title);
            item.put("lastestUseTime", goodsItem.lastestUseTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return item.toString();
    }

    /**
     * Wraps the items in an object under data, one entry per item with keywords, searchCount and
     * lastestUseTime. An empty list gives {"data":[]}. Every element must be a SortableItem, or
     * the cast throws ClassCastException before anything is returned.
     */
    public static String keywordsToJson(List keywords) throws JSONException {
        int length = keywords.size();

        JSONObject keywordsJsonObject = new JSONObject();

        JSONArray keywordsArray = new JSONArray();

        for (int i = 0; i < length; i++) {
            JSONObject item = new JSONObject();

            item.put("keywords", ((SortableItem) keywords.get(i)).label);
            item.put("searchCount", ((SortableItem) keywords.get(i)).priority);
            item.put("lastestUseTime", ((SortableItem) keywords.get(i)).timestamp);

            keywordsArray.put(item);
        }

        keywordsJsonObject.put("data", keywordsArray);

        return keywordsJsonObject.toString();
    }

    /**
     * Reads {"data":[...]} back into GoodsItem objects in array order. Every key is required:
     * getString and getLong throw JSONException for a missing key, and the whole call fails
     * instead of skipping that item.
     */
    public static List parseGoodsJson(String json) throws JSONException {
        List goodsList = new ArrayList();

        JSONObject goodsJsonObject = new JSONObject(json);

        JSONArray goodsArray = goodsJsonObject.getJSONArray("data");

        int length = goodsArray.length();

        for (int i = 0; i < length; i++) {
            GoodsItem item = new GoodsItem();

            item.discount = goodsArray.getJSONObject(i).getString("discount");
            item.id = goodsArray.getJSONObject(i).getString("ID");
            item.nowPrice = goodsArray.getJSONObject(i).getString("nowPrice");
            item.originPrice = goodsArray.getJSONObject(i).getString("orgPrice");
            item.picUrl = goodsArray.getJSONObject(i).getString("picURL");
            item.title = goodsArray.getJSONObject(i).getString("title");
            item.lastestUseTime = goodsArray.getJSONObject(i).getLong("lastestUseTime");

            goodsList.add(item);
        }

        return goodsList;
    }

    /**
     * Inverse of keywordsToJson: label, timestamp and priority come from keywords, lastestUseTime
     * and searchCount. All three keys are required, and a missing one fails the whole call.
     */
    public static List parseKeywordsJson(String json) throws JSONException {
        List keywordsList = new ArrayList();

        JSONObject keywordsJsonObject = new JSONObject(json);

        JSONArray keywordsArray = keywordsJsonObject.getJSONArray("data");

        int length = keywordsArray.length();

        for (int i = 0; i < length; i++) {
            SortableItem item = new SortableItem();

            item.label = keywordsArray.getJSONObject(i).getString("keywords");
            item.timestamp = keywordsArray.getJSONObject(i).getLong("lastestUseTime");
            item.priority = keywordsArray.getJSONObject(i).getInt("searchCount");

            keywordsList.add(item);
        }

        return keywordsList;
    }

    /**
     * Deletes depth first, removing children before their directory, because File.delete does not
     * remove a non-empty directory. listFiles returns null on an I/O error, which is handled like
     * an empty directory. A path that is neither a file nor a directory, such as one that does not
     * exist, is left alone.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isFile()) fileOrDirectory.delete();
        else if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (files == null || files.length == 0) fileOrDirectory.delete();
            else {
                for (File child : files) deleteRecursively(child);
                fileOrDirectory.delete();
            }
        }
    }

    /**
     * Measures a view that has not been laid out so its measured size can be read afterwards. A
     * view without layout params is treated as full width with wrap-content height.
     */
    public static void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // childHeightMeasureSpec
        int childHeightMeasureSpec;
        // Only a positive fixed height is measured exactly. WRAP_CONTENT and MATCH_PARENT are
        // negative constants, so both take the unspecified branch, and the view reports the height
        // its content asks for.
        if (p.height > 0) {
            childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(p.height, View.MeasureSpec.EXACTLY);
        } else {
            childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }

        // childWidthMeasureSpec
        int childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);

        // After this call getMeasuredWidth and getMeasuredHeight hold the result. The width spec
        // passes a fixed width through exactly, while MATCH_PARENT and WRAP_CONTENT have no parent
        // size to measure against.
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    /**
     * cateId is appended as the type query value on the tejia qu endpoint. The mapping is the
     * n_price and o_price one with the 200x200 picture suffix.
     */
    public static List fetchTejiaCategoryList(String cateId, int cacheMode) {
        String url = "http://api.shopping.example/sx/alpha/tejia/qu.php" + "?type=" + cateId;

        String response = "";

        List goodsList = new ArrayList();

        try {
            response = loadUrlWithCache(url, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);
                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    GoodsItem goodsItem = new GoodsItem();

                    JSONObject item = array.getJSONObject(i);

                    if (item.has("id")) {
                        goodsItem.id = item.optString("id");
                    }

                    if (item.has("title")) {
                        goodsItem.title = item.optString("title");
                    }

                    if (item.has("pic_url")) {
                        goodsItem.picUrl = item.optString("pic_url") + "_200x200.jpg";
                    }

                    if (item.has("n_price")) {
                        goodsItem.nowPrice = "￥" + item.optString("n_price");
                    }

                    if (item.has("discount")) {
                        goodsItem.discount = item.optString("discount") + "折";
                    }

                    if (item.has("o_price")) {
                        goodsItem.originPrice = "￥" + item.optString("o_price");
                    }

                    goodsList.add(goodsItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return goodsList;
    }

    /**
     * itemId goes into the id query value. Unlike the other lists, the discount is stored without
     * the unit suffix, and the chajia value goes into stat.
     */
    public static List fetchChajiaList(String itemId, int cacheMode) {
        String url = "http://api.shopping.example/sx/alpha/chajia/cha.php" + "?id=" + itemId;

        String response = "";

        List goodsList = new ArrayList();

        try {
            response = loadUrlWithCache(url, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);
                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    GoodsItem goodsItem = new GoodsItem();

                    JSONObject item = array.getJSONObject(i);

                    if (item.has("num_iid")) {
                        goodsItem.id = item.optString("num_iid");
                    }

                    if (item.has("title")) {
                        goodsItem.title = item.optString("title");
                    }

                    if (item.has("pic_url")) {
                        goodsItem.picUrl = item.optString("pic_url") + "_200x200.jpg";
                    }

                    if (item.has("now_price")) {
                        goodsItem.nowPrice = "￥" + item.optString("now_price");
                    }

                    if (item.has("discount")) {
                        goodsItem.discount = item.optString("discount");
                    }

                    if (item.has("chajia")) {
                        goodsItem.stat = item.optString("chajia");
                    }

                    if (item.has("origin_price")) {
                        goodsItem.originPrice = "￥" + item.optString("origin_price");
                    }

                    goodsList.add(goodsItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return goodsList;
    }

    /**
     * Same n_price and o_price mapping as the other unpaged lists, with sold also kept in stat.
     */
    public static List fetchGoodsList(int cacheMode) {
        String url = "http://api.shopping.example/sx/alpha/goods/get.php";

        String response = "";

        List goodsList = new ArrayList();

        try {
            response = loadUrlWithCache(url, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);
                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    GoodsItem goodsItem = new GoodsItem();

                    JSONObject item = array.getJSONObject(i);

                    if (item.has("id")) {
                        goodsItem.id = item.optString("id");
                    }

                    if (item.has("title")) {
                        goodsItem.title = item.optString("title");
                    }

                    if (item.has("pic_url")) {
                        goodsItem.picUrl = item.optString("pic_url") + "_200x200.jpg";
                    }

                    if (item.has("n_price")) {
                        goodsItem.nowPrice = "￥" + item.optString("n_price");
                    }

                    if (item.has("discount")) {
                        goodsItem.discount = item.optString("discount") + "折";
                    }

                    if (item.has("o_price")) {
                        goodsItem.originPrice = "￥" + item.optString("o_price");
                    }

                    if (item.has("sold")) {
                        goodsItem.stat = item.optString("sold");
                    }

                    goodsList.add(goodsItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return goodsList;
    }

    /**
     * One ShopItem per element. The logo gets the 100x100 suffix and the three pictures get
     * 200x200, filling imageOne through imageFour in that order.
     */
    public static List fetchShopList(int cacheMode) {
        String url = "http://api.shopping.example/sx/alpha/dianputb/get.php";

        String response = "";

        List shopList = new ArrayList();

        try {
            response = loadUrlWithCache(url, cacheMode);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            try {
                JSONObject responseObj = new JSONObject(response);

                JSONArray array = new JSONArray(responseObj.getString("list"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    ShopItem shopItem = new ShopItem();

                    JSONObject item = array.getJSONObject(i);

                    if (item.has("name")) {
                        shopItem.title = item.optString("name");
                    }

                    if (item.has("logo")) {
                        shopItem.imageOne = item.optString("logo") + "_100x100.jpg";
                    }

                    if (item.has("href")) {
                        shopItem.url = item.optString("href");
                    }

                    if (item.has("f_pic")) {
                        shopItem.imageTwo = item.optString("f_pic") + "_200x200.jpg";
                    }

                    if (item.has("t_pic")) {
                        shopItem.imageThree = item.optString("t_pic") + "_200x200.jpg";
                    }

                    if (item.has("th_pic")) {
                        shopItem.imageFour = item.optString("th_pic") + "_200x200.jpg";
                    }

                    shopList.add(shopItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return shopList;
    }

    /**
     * Fills the shared bannerList instead of returning a value. It always uses mode 0, so a cache
     * file under ten minutes old is reused without a request.
     */
    public static void loadBanners(String bannerUrl) {
        String response = "";

        try {
            // 如果当前没有网络连接，则不尝试抓取数据，直接读取数据。
            response = loadUrlWithCache(bannerUrl, 0);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!response.equals("")) {
            // The list is cleared only after a non-empty response. A failed request keeps the
            // banners from the last good load, while a parse error after this point leaves a
            // partial list.
            bannerList.clear();

            try {
                JSONObject responseObj = new JSONObject(response);

                // Banner data sits under data. The catch below takes any Exception, not only
                // JSONException.
                JSONArray array = new JSONArray(responseObj.getString("data"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    BannerItem bannerItem = new BannerItem();

                    JSONObject item = array.getJSONObject(i);

                    if (item.has("iphonemimg")) {
                        bannerItem.imageUrl = item.optString("iphonemimg");
                    }

                    if (item.has("title")) {
                        bannerItem.title = item.optString("title");
                    }

                    if (item.has("link")) {
                        bannerItem.linkUrl = item.optString("link");
                    }

                    if (item.has("target")) {
                        bannerItem.target = item.optString("target");
                    }

                    bannerList.add(bannerItem);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Plain GET with no cache file and no connectivity check. I/O failures reach the caller
     * instead of being turned into an empty string.
     */
    public static String fetchUrl(String urlString) throws IOException {
        return EntityUtils.toString(new DefaultHttpClient().execute(new HttpGet(urlString)).getEntity());
    }

    /**
     * Central loader. Mode 0 prefers a cache file under ten minutes old, mode 1 always fetches and
     * then rewrites that file, and any other mode returns the empty string. It returns the empty
     * string whenever nothing usable is found. Only reading an old file after a failed refresh can
     * throw IOException from here.
     */
    private static String loadUrlWithCache(String urlString, int cacheMode) throws IOException {
        File cacheFile = null;

        switch (cacheMode) {
            case 0: // 使用缓存
                // When external storage is not mounted, the cache is bypassed and one request is
                // made. A failure falls through to the break and then to the final empty string.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // 如果无法读写外部存储设备，则不用缓存，直接从服务器请求
                    try {
                        HttpClient httpClient = new DefaultHttpClient();
                        HttpGet httpGet = new HttpGet(urlString);
                        HttpResponse response = httpClient.execute(httpGet);
                        return EntityUtils.toString(response.getEntity());
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // 缓存文件路径为：[SD]/jkjby/[url hashCode]
                    String cacheFilePath = Environment.getExternalStorageDirectory().toString() + File.separator + "jkjby" + File.separator + urlString.hashCode();
                    // The file name is the URL's String.hashCode in decimal, possibly with a minus
                    // sign. The same URL always maps to the same file, and different URLs with
                    // equal hash codes share one file.
                    cacheFile = new File(cacheFilePath);

                    // connected stays false while connectivityManager is unset, which makes this
                    // branch behave as offline.
                    boolean connected = false;
                    if (connectivityManager != null) {
                        // 获取当前的连接信息
                        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                        if (info != null && info.isAvailable()) {
                            connected = true;
                        }
                    }

                    //文件不存在，或者缓存文件最后修改时间与现在的时差大于10分钟，且有网络连接时，则重新抓取数据并写入文件
                    if ((!cacheFile.exists() || System.currentTimeMillis() - cacheFile.lastModified() > 1000 * 60 * 10) && connected) {
                        // Reached when the file is missing or older than 1000 * 60 * 10 = 600000
                        // ms and a network is available. A file written 11 minutes ago is fetched
                        // again, while one written 5 minutes ago is read instead. When offline,
                        // any existing file is read whatever its age.
                        String response = "";
                        try {
                            HttpClient httpClient = new DefaultHttpClient();
                            HttpGet httpGet = new HttpGet(urlString);
                            HttpResponse httpResponse = httpClient.execute(httpGet);
                            response = EntityUtils.toString(httpResponse.getEntity());
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // A non-empty body replaces the file. An empty body with an existing file
                        // falls back to that old file, and with no file the empty string is
                        // returned.
                        if (response.length() > 0) {
                            //将抓取的数据写入文件
                            try {
                                writeCacheFile("" + urlString.hashCode(), response);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        } else if (cacheFile.exists()) {
                            // 抓取失败时，仍使用旧的缓存文件
                            return readCacheFile("" + urlString.hashCode());
                        }

                        return response;
                    } else if (cacheFile.exists()) {
                        try {
                            return readCacheFile("" + urlString.hashCode());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // Mode 1 ignores the file's age and the connectivity state and always requests. A
            // non-empty body is written so later mode 0 calls for the same URL can use it.
            case 1: // 不使用缓存
                String response = "";

                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpGet httpGet = new HttpGet(urlString);
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    response = EntityUtils.toString(httpResponse.getEntity());
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (response.length() > 0) {
                    //将抓取的数据写入文件
                    try {
                        writeCacheFile("" + urlString.hashCode(), response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return response;
        }

        // Reached by mode 0 paths that found nothing usable and by any mode other than 0 or 1.
        return "";
    }

    /**
     * Returns the file's content from the jkjby directory on external storage. It returns the
     * empty string when the file does not exist and null when storage is not mounted.
     */
    public static String readCacheFile(String fileName) throws IOException {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "jkjby" + File.separator + fileName);

            // 如果缓存文件不存在，则直接返回空串
            if (!file.exists()) {
                return "";
            }

            FileInputStream fis = new FileInputStream(file);
            // The buffer is sized from available() and filled by one read call. The bytes are
            // decoded with the platform default charset, the same one writeCacheFile uses to
            // encode them.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            String content = new String(buffer);
            fis.close();

            return content;
        }

        return null;
    }

    /**
     * Overwrites the named file, since append is false, and creates the jkjby directory first when
     * it is absent. It returns true after writing, and false without touching anything when
     * storage is not mounted.
     */
    public static boolean writeCacheFile(String fileName, String content) throws IOException {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "jkjby" + File.separator + fileName);

            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            FileOutputStream fos = new FileOutputStream(file, false);
            try {
                fos.write(content.getBytes());
            } finally {
                // The finally block closes the stream even when write throws; the exception still
                // reaches the caller.
                fos.close();
            }

            return true;
        }

        return false;
    }

    /**
     * Removes the file if it is present. The result is true in every case, whether or not a file
     * existed or the delete succeeded.
     */
    public static boolean deleteCacheFile(String fileName) {
        File file = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "jkjby" + File.separator + fileName);
        if (file.exists()) {
            file.delete();
        }

        return true;
    }

    /**
     * Adds one JSON object to wantproducts.txt while keeping the file a valid {"data":[...]}
     * document that parseGoodsJson can read. It edits in place by overwriting the closing ]}
     * instead of rewriting the file, so the file must end in exactly those two bytes.
     */
    public static boolean appendWantProduct(String goodsJson) throws IOException {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            RandomAccessFile raf;

            File file = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "jkjby" + File.separator + "wantproducts.txt");

            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            // A new file is seeded with {"data":[]}, which is 11 bytes long.
            if (!file.exists()) {
                raf = new RandomAccessFile(file, "rw");
                raf.write("{\"data\":[]}".getBytes());
                raf.close();
            }

            raf = new RandomAccessFile(file, "rw");

            long fileLength = raf.length();
            // Writing starts two bytes before the end, over the closing ]}. For the seeded 11-byte
            // file that is offset 9.
            long writeStart = fileLength - 2;

            raf.seek(writeStart);

            // More than 11 bytes means the array already has an entry, so a comma goes before the
            // new one. The first call turns {"data":[]} into {"data":[X]}, and the second turns it
            // into {"data":[X,Y]}.
            if (raf.length() > 11) {
                raf.write(",".getBytes());
            }

            raf.write(goodsJson.getBytes());

            // The two closing bytes overwritten above are written back after the new entry, so the
            // document stays well formed.
            raf.write("]}".getBytes());

            raf.close();

            return true;
        } else {
            return false;
        }
    }
}
