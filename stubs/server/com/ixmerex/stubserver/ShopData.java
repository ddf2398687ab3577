/* The shop's data (stubs/server/shop-data.json) and the rules that make each list from it. */
package com.ixmerex.stubserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ShopData {

    /** One article for sale. Prices stay text so they show as written in the data. */
    static final class Goods {
        String id, title, price, orig, cat, pic;
        int sales, cid, rp, fav;
        List<String> in = new ArrayList<String>();

        double price() {
            return Double.parseDouble(price);
        }

        /** Price over original price, in tenths: 9.9 of 39.0 is "2.5". */
        String discount() {
            return String.format(Locale.ROOT, "%.1f", price() * 10 / Double.parseDouble(orig));
        }

        /** In list `name`; a tag "name/T" puts it in the list of type T and in the list as a whole. */
        boolean in(String name, String type) {
            return type == null ? in.contains(name) || in.stream().anyMatch(t -> t.startsWith(name + "/"))
                    : in.contains(name + "/" + type);
        }
    }

    final JSONObject json;
    final List<Goods> goods = new ArrayList<Goods>();
    /** Phones that joined the lottery, for the life of the server. */
    final Set<String> joined = new HashSet<String>();
    int reads;
    /** The tests' lottery switch: "on", "off", "down", or null for the data's. */
    String lotteryState;

    ShopData(String file) throws Exception {
        json = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        JSONArray all = json.getJSONArray("goods");
        for (int i = 0; i < all.length(); i++) {
            JSONObject o = all.getJSONObject(i);
            Goods g = new Goods();
            g.id = o.getString("id");
            g.title = o.getString("title");
            g.price = o.getString("price");
            g.orig = o.getString("orig");
            g.sales = o.getInt("sales");
            g.cid = o.getInt("cid");
            g.cat = o.getString("cat");
            g.rp = o.optInt("rp", 0);
            g.fav = o.optInt("fav", 0);
            g.pic = o.optString("pic", json.getString("pic_base") + g.id + ".jpg");
            JSONArray in = o.getJSONArray("in");
            for (int j = 0; j < in.length(); j++) {
                g.in.add(in.getString(j));
            }
            goods.add(g);
        }
    }

    Goods byId(String id) {
        for (Goods g : goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    List<Goods> byIds(JSONArray ids) throws JSONException {
        List<Goods> list = new ArrayList<Goods>();
        for (int i = 0; i < ids.length(); i++) {
            list.add(byId(ids.getString(i)));
        }
        return list;
    }

    /** The goods of list `name` (of type T when type is given). */
    List<Goods> list(String name, String type) {
        List<Goods> list = new ArrayList<Goods>();
        for (Goods g : goods) {
            if (g.in(name, type)) {
                list.add(g);
            }
        }
        return list;
    }

    /** The goods of a category: cid "0" is all of them. */
    List<Goods> byCid(String cid, double maxPrice) {
        List<Goods> list = new ArrayList<Goods>();
        for (Goods g : goods) {
            if ((cid.equals("0") || cid.equals("" + g.cid)) && g.price() <= maxPrice) {
                list.add(g);
            }
        }
        return list;
    }

    List<Goods> byCat(String cat) {
        List<Goods> list = new ArrayList<Goods>();
        for (Goods g : goods) {
            if (g.cat.equals(cat)) {
                list.add(g);
            }
        }
        return list;
    }

    /** Every word of the keyword in the title. */
    List<Goods> search(String keyword) {
        List<Goods> list = new ArrayList<Goods>();
        for (Goods g : goods) {
            boolean all = true;
            for (String word : keyword.trim().split("\\s+")) {
                all &= g.title.contains(word);
            }
            if (all) {
                list.add(g);
            }
        }
        return list;
    }

    /** Keeps the goods priced from min to max (either end may be blank or missing) and sorts them. */
    static List<Goods> rangeAndSort(List<Goods> in, String min, String max, String sort) {
        List<Goods> list = new ArrayList<Goods>();
        double lo = number(min, 0), hi = number(max, Double.MAX_VALUE);
        for (Goods g : in) {
            if (g.price() >= lo && g.price() <= hi) {
                list.add(g);
            }
        }
        if ("d".equals(sort)) {
            list.sort(Comparator.comparingInt((Goods g) -> g.sales).reversed());
        } else if ("p".equals(sort)) {
            list.sort(Comparator.comparingDouble(Goods::price));
        } else if ("pd".equals(sort)) {
            list.sort(Comparator.comparingDouble(Goods::price).reversed());
        }
        return list;
    }

    /** Goods of the same category as the one with that id, cheapest first, without it. */
    List<Goods> like(String id) {
        Goods ref = byId(id);
        List<Goods> list = new ArrayList<Goods>();
        if (ref != null) {
            for (Goods g : byCid("" + ref.cid, Double.MAX_VALUE)) {
                if (g != ref) {
                    list.add(g);
                }
            }
            list.sort(Comparator.comparingDouble(Goods::price));
        }
        return list;
    }

    static double number(String s, double dflt) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }
}
