/* Stand-in for the shop's server: answers the app's URLs from the data in stubs/server/shop-data.json. */
package com.ixmerex.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ixmerex.stubserver.ShopData.Goods;

public final class ShopServer {

    /** The running server is kept in the system properties, so it is one per JVM even when several class loaders (Robolectric sandboxes) load this class. */
    private static final String KEY = "shopserver.instance";
    private static final Pattern SIZE = Pattern.compile("_(\\d+)x(\\d+)\\.jpg$");

    private final ShopData data;

    private ShopServer(ShopData data) {
        this.data = data;
    }

    /**
     * Starts the server on 127.0.0.1:80 once per JVM. When the port is taken (another JVM's tests run
     * the same server), that one answers; the next call tries again.
     */
    public static synchronized void ensureStarted() {
        if (System.getProperties().get(KEY) != null) {
            return;
        }
        try {
            ShopServer shop = new ShopServer(new ShopData("stubs/server/shop-data.json"));
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
            server.createContext("/", shop::handle);
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "shop-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            System.getProperties().put(KEY, server);
        } catch (BindException e) {
            // served by another process
        } catch (Exception e) {
            throw new IllegalStateException("shop server did not start", e);
        }
    }

    /**
     * Sets the lottery event, on whichever server answers: "on", "off" (not running) or "down" (the
     * switch URL answers nothing, as if unreachable); null goes back to the data.
     */
    public static void setLotteryState(String state) {
        ensureStarted();
        try (InputStream in = new URL("http://api.shopping.example/stub/lottery?state=" + (state == null ? "" : state)).openStream()) {
            in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        ensureStarted();
        System.out.println(System.getProperties().get(KEY) != null ? "shop server on 127.0.0.1:80" : "port 80 is taken");
    }

    private void handle(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        byte[] body;
        String type = "application/json; charset=UTF-8";
        int status = 200;
        try {
            if (path.toLowerCase().endsWith(".jpg")) {
                body = picture(path);
                type = "image/jpeg";
            } else {
                Object answer;
                synchronized (data) {
                    answer = answer(host, path, q);
                }
                if (answer == null) {
                    status = 404;
                    answer = "not found: " + host + path;
                }
                if ("".equals(answer)) {
                    status = 503;
                }
                if (answer instanceof String) {
                    type = "text/html; charset=UTF-8";
                }
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=UTF-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer to one request: a JSONObject, a JSONArray, a String (a page), or null (no such URL). */
    private Object answer(String host, String path, Map<String, String> q) throws Exception {
        String t = q.getOrDefault("type", "");
        switch (host + path) {
            // list pages of goods
            case "list.shopping.example/jkjby/view/list_api.php":
                return list(data.byCid(q.getOrDefault("cid", "0"), Double.MAX_VALUE), "C");
            case "list.shopping.example/jkjby/view/tmzk19_9_api.php":
                return list(data.byCid(q.getOrDefault("cid", "0"), 19.9), "C");
            case "list.shopping.example/jkjby/view/tomorrow_api.php":
                return list(data.list("tomorrow", null), "C");
            case "tm.shopping.example/jkjby/view/tmzk_api.php":
                return q.containsKey("keyword") ? search(q) : list(data.byCat(q.getOrDefault("cid", "")), "D");
            case "api.shopping.example/sx/beta/jiekou/gammaNewSummary/gammaNewSummaryJson.php":
                return list(data.list("gamma", q.getOrDefault("cat", "")), "D");
            case "api.shopping.example/sx/alpha/qingcang/get.php":
            case "api.shopping.example/sx/alpha/chaoshi/get.php":
                return list(data.list(path.split("/")[3], t), "A");
            case "api.shopping.example/sx/alpha/tejia/qu.php":
                return list(data.list("qu", t), "A");
            case "api.shopping.example/sx/alpha/forphone/get.php":
                return list(data.list("forphone", null), "A");
            case "api.shopping.example/sx/alpha/goods/get.php":
                return list(data.list("goods", null), "AS");
            case "api.shopping.example/sx/alpha/colorlife/get.php":
                return list(data.list("colorlife", null), "AF");
            case "api.shopping.example/sx/alpha/juhuasuan/catch.php":
                return list(data.list("juhuasuan", null), "A");
            case "api.shopping.example/sx/alpha/tejia/online.php":
                return list(data.list("online", null), "A");
            case "api.shopping.example/sx/alpha/fromten/get.php":
                return list(data.list("fromten", null), "B");
            case "api.shopping.example/sx/alpha/tejia/get.php":
                return list(data.list("tejia", t), "B");
            case "api.shopping.example/sx/alpha/fromten/check_get.php":
            case "api.shopping.example/sx/alpha/tejia/check_get.php":
            case "api.shopping.example/sx/alpha/forphone/check_get.php":
                return dealPage(path.split("/")[3], q);
            case "api.shopping.example/sx/alpha/chajia/cha.php":
                return chajia(q.getOrDefault("id", ""));
            case "api.shopping.example/sx/beta/jiekou/chaozhigou/zhidemai_show.php":
                return zhidemai(t);
            // brands, shops, ranking, banners
            case "api.shopping.example/sx/alpha/brand_group/show.php":
                return brands();
            case "api.shopping.example/sx/alpha/brand_group/get.php": {
                JSONArray brands = data.json.getJSONArray("brands");
                int n = (int) ShopData.number(t, -1);
                return list(n >= 0 && n < brands.length() ? data.byIds(brands.getJSONObject(n).getJSONArray("goods")) : List.of(), "A");
            }
            case "api.shopping.example/sx/alpha/dianputb/get.php":
                return shops();
            case "api.shopping.example/sx/alpha/paiming.php":
                return ranking();
            case "api.shopping.example/sx/alpha/banner/get.php":
                return banners();
            // the lottery
            case "api.shopping.example/sx/beta/h5gai/chouJiangIndex/chouJiangSwitch.php":
                return "down".equals(data.lotteryState) ? "" : lotterySwitch(q.getOrDefault("app_version", ""));
            case "api.shopping.example/sx/beta/h5gai/chouJiangIndex/chouJiangDB.php":
                return join(q.getOrDefault("phone", ""));
            case "api.shop-backend.example/h5/lottery/index.php":
                return q.containsKey("token") ? lotteryItem(q.get("token")) : null;
            case "api.shop-backend.example/h5/lottery/no_event.php":
                return page("暂无抽奖活动");
            case "api.shopping.example/stub/lottery": // the tests' switch (setLotteryState)
                data.lotteryState = q.getOrDefault("state", "").isEmpty() ? null : q.get("state");
                return new JSONObject().put("state", String.valueOf(data.lotteryState));
            // the stats ping
            case "app.api.example/sx/stats/tongji/tj_lei.php":
                return new JSONObject().put("ok", true);
            default:
                return null;
        }
    }

    /** {"list":[...]} with the keys of one shape of DataFetcher's parsers (see the README). */
    private static JSONObject list(List<Goods> goods, String shape) throws Exception {
        JSONArray list = new JSONArray();
        for (Goods g : goods) {
            list.put(item(g, shape));
        }
        return new JSONObject().put("list", list);
    }

    private static JSONObject item(Goods g, String shape) throws Exception {
        JSONObject o = new JSONObject();
        switch (shape) {
            case "A": // id, title, pic_url, n_price, discount, o_price
            case "AF": // A + fav (colorlife)
            case "AS": // A + sold (goods/get.php)
            case "B": // id, title, pic_url, now_price, discount, ori_price
                o.put("id", g.id).put("title", g.title).put("pic_url", g.pic);
                o.put(shape.equals("B") ? "now_price" : "n_price", g.price).put("discount", g.discount());
                o.put(shape.equals("B") ? "ori_price" : "o_price", g.orig);
                return shape.equals("AF") ? o.put("fav", "" + g.fav) : shape.equals("AS") ? o.put("sold", "" + g.sales) : o;
            case "C": // num_iid, title, pic_url, now_price, discount, rp_type, origin_price
                return o.put("num_iid", g.id).put("title", g.title).put("pic_url", g.pic).put("now_price", g.price)
                        .put("discount", g.discount()).put("rp_type", g.rp).put("origin_price", g.orig);
            default: // D: item_id, title, pic_path, price_with_rate, discount, rp_type, price
                return o.put("item_id", g.id).put("title", g.title).put("pic_path", g.pic).put("price_with_rate", g.price)
                        .put("discount", g.discount()).put("rp_type", g.rp).put("price", g.orig);
        }
    }

    /** tmzk_api.php?keyword=&start=&sort=&price=min,max: 60 a page from start, is_end 1 on the last. */
    private JSONObject search(Map<String, String> q) throws Exception {
        String[] price = q.getOrDefault("price", "").split(",", -1);
        List<Goods> all = ShopData.rangeAndSort(data.search(q.get("keyword")), price[0], price.length > 1 ? price[1] : "",
                q.get("sort"));
        int start = Math.max(0, (int) ShopData.number(q.getOrDefault("start", "0"), 0));
        JSONArray list = new JSONArray();
        for (int i = start; i < Math.min(all.size(), start + 60); i++) {
            JSONObject o = item(all.get(i), "D");
            o.remove("rp_type");
            list.put(o);
        }
        return new JSONObject().put("is_end", start + 60 >= all.size() ? 1 : 0).put("list", list);
    }

    /** check_get.php?p_start=&p_end=&sort=&page=: 10 a page, page counted from 0, now_page from 1. */
    private JSONObject dealPage(String name, Map<String, String> q) throws Exception {
        List<Goods> all = ShopData.rangeAndSort(data.list(name, null), q.get("p_start"), q.get("p_end"), q.get("sort"));
        int page = Math.max(0, (int) ShopData.number(q.getOrDefault("page", "0"), 0));
        JSONArray list = new JSONArray();
        for (int i = page * 10; i < Math.min(all.size(), page * 10 + 10); i++) {
            list.put(item(all.get(i), name.equals("forphone") ? "A" : "B"));
        }
        return new JSONObject().put("total_page", (all.size() + 9) / 10).put("now_page", page + 1).put("list", list);
    }

    /** cha.php?id=: the goods like that one, chajia = how much less each costs (negative: more). */
    private JSONObject chajia(String id) throws Exception {
        JSONArray list = new JSONArray();
        Goods ref = data.byId(id);
        for (Goods g : data.like(id)) {
            JSONObject o = item(g, "C");
            o.remove("rp_type");
            o.put("chajia", String.format(java.util.Locale.ROOT, "%.1f", ref.price() - g.price()));
            list.put(o);
        }
        return new JSONObject().put("list", list);
    }

    /** zhidemai_show.php?type=T: the goods of type T; type 0 also leads to each other type by its best seller. */
    private JSONObject zhidemai(String type) throws Exception {
        JSONArray list = new JSONArray();
        for (Goods g : data.list("zhidemai", type)) {
            list.put(zhidemaiItem(g, type, false));
        }
        if (type.equals("0")) {
            Map<String, Goods> lead = new java.util.TreeMap<String, Goods>();
            for (Goods g : data.list("zhidemai", null)) {
                for (String tag : g.in) {
                    String other = tag.startsWith("zhidemai/") ? tag.substring(9) : "0";
                    if (!other.equals("0") && (lead.get(other) == null || lead.get(other).sales < g.sales)) {
                        lead.put(other, g);
                    }
                }
            }
            for (Map.Entry<String, Goods> e : lead.entrySet()) {
                list.put(zhidemaiItem(e.getValue(), e.getKey(), true));
            }
        }
        return new JSONObject().put("data", list);
    }

    private JSONObject zhidemaiItem(Goods g, String type, boolean lead) throws Exception {
        return new JSONObject().put("more", lead ? "0" : "1").put("num_iid", g.id).put("title", g.title)
                .put("sold", "" + g.sales).put("discribe", g.title).put("title_B", lead ? "【更多推荐】" : "")
                .put("old_price", g.orig).put("ixmerex_price", g.price).put("type", type)
                .put("time", data.json.getString("updated")).put("pic_url", g.pic);
    }

    /** show.php: each brand, its lowest discount, and the pictures of its first two goods. */
    private JSONObject brands() throws Exception {
        JSONArray brands = data.json.getJSONArray("brands"), list = new JSONArray();
        for (int i = 0; i < brands.length(); i++) {
            JSONObject b = brands.getJSONObject(i);
            List<Goods> goods = data.byIds(b.getJSONArray("goods"));
            double low = Double.MAX_VALUE;
            for (Goods g : goods) {
                low = Math.min(low, Double.parseDouble(g.discount()));
            }
            list.put(new JSONObject().put("url", b.getString("url")).put("logo_text", b.getString("name"))
                    .put("img_url", b.getString("img")).put("logo_url", b.getString("logo"))
                    .put("o_pic", goods.get(0).pic).put("t_pic", goods.get(1).pic).put("discount", "" + low));
        }
        return new JSONObject().put("list", list);
    }

    /** dianputb/get.php: each shop with the pictures of its first three goods. */
    private JSONObject shops() throws Exception {
        JSONArray shops = data.json.getJSONArray("shops"), list = new JSONArray();
        for (int i = 0; i < shops.length(); i++) {
            JSONObject s = shops.getJSONObject(i);
            List<Goods> goods = data.byIds(s.getJSONArray("goods"));
            list.put(new JSONObject().put("name", s.getString("name")).put("logo", s.getString("logo"))
                    .put("href", s.getString("href")).put("f_pic", goods.get(0).pic).put("t_pic", goods.get(1).pic)
                    .put("th_pic", goods.get(2).pic));
        }
        return new JSONObject().put("list", list);
    }

    /** paiming.php: the words, most searched first. */
    private JSONArray ranking() throws Exception {
        JSONArray words = data.json.getJSONArray("ranking");
        List<JSONObject> sorted = new java.util.ArrayList<JSONObject>();
        for (int i = 0; i < words.length(); i++) {
            sorted.add(words.getJSONObject(i));
        }
        sorted.sort((a, b) -> Integer.compare(b.optInt("count"), a.optInt("count")));
        JSONArray list = new JSONArray();
        for (JSONObject w : sorted) {
            list.put(new JSONObject().put("title", w.getString("word")));
        }
        return list;
    }

    private JSONObject banners() throws Exception {
        JSONArray banners = data.json.getJSONArray("banners"), list = new JSONArray();
        for (int i = 0; i < banners.length(); i++) {
            JSONObject b = banners.getJSONObject(i);
            list.put(new JSONObject().put("iphonemimg", b.getString("img")).put("title", b.getString("title"))
                    .put("link", b.getString("link")).put("target", b.getString("target")));
        }
        return new JSONObject().put("data", list);
    }

    /** The event runs when switched on (data or setLotteryState) for app versions from min_version; it is open from start to end. */
    private JSONObject lotterySwitch(String version) throws Exception {
        JSONObject l = data.json.getJSONObject("lottery");
        return new JSONObject().put("continue", ShopData.number(version, -1) >= l.getInt("min_version"))
                .put("Switch", data.lotteryState != null ? data.lotteryState.equals("on") : l.getBoolean("switch"))
                .put("openTime", open(l));
    }

    private static boolean open(JSONObject l) throws Exception {
        LocalDate today = LocalDate.now();
        return !today.isBefore(LocalDate.parse(l.getString("start"))) && !today.isAfter(LocalDate.parse(l.getString("end")));
    }

    /** The phone that signed in with this token (the sign-in service's part): one phone per token. */
    static String phone(String token) {
        return String.format("138%08d", (token.hashCode() & 0x7fffffff) % 100000000);
    }

    /** index.php?token=: the lottery item as that phone sees it. */
    private JSONObject lotteryItem(String token) throws Exception {
        JSONObject l = data.json.getJSONObject("lottery");
        Goods g = data.byId(l.getString("goods"));
        String phone = phone(token);
        data.reads++;
        return new JSONObject().put("discount", g.discount()).put("isJoin", data.joined.contains(phone) ? "yes" : "no")
                .put("item_count", l.getString("item_count")).put("joinNum", "" + (l.getInt("joined_before") + data.joined.size()))
                .put("nick", l.getString("nick")).put("now_price", g.price).put("num_iid", g.id).put("origin_price", g.orig)
                .put("phone", phone).put("pic_url", g.pic).put("read", "" + (l.getInt("read_before") + data.reads))
                .put("statu", open(l) ? "1" : "0").put("times", l.getString("times")).put("title", g.title)
                .put("ixmerex_price", l.getString("price")).put("startTime", l.getJSONArray("startTime"));
    }

    /** chouJiangDB.php?phone=: joins that phone once while the event is open; hasJoin says whether it is in. */
    private JSONObject join(String phone) throws Exception {
        if (!phone.isEmpty() && open(data.json.getJSONObject("lottery"))) {
            data.joined.add(phone);
        }
        return new JSONObject().put("hasJoin", data.joined.contains(phone));
    }

    private static String page(String text) {
        return "<html><head><meta charset=\"UTF-8\"></head><body><center>" + text + "</center></body></html>";
    }

    /** A plain placeholder picture: its colour comes from the name, its size from a _WxH suffix (100x100 without). */
    private static byte[] picture(String path) throws IOException {
        Matcher m = SIZE.matcher(path);
        int w = 100, h = 100;
        if (m.find()) {
            w = Integer.parseInt(m.group(1));
            h = Integer.parseInt(m.group(2));
            path = path.substring(0, m.start());
        }
        System.setProperty("java.awt.headless", "true");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x808080 | (path.hashCode() & 0x7f7f7f);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return q;
    }
}
