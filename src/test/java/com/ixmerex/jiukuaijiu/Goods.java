package com.ixmerex.jiukuaijiu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmerex.api.DataFetcher;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;

/** The goods rows a list shows, the server's own answer to compare with, and waiting for it. */
final class Goods {

    private Goods() {
    }

    /** Runs the main looper (giving background tasks real time) until done holds, up to ~10 s. */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
        assertTrue("not seen: " + what, done.getAsBoolean());
    }

    /** The texts of each goods row (headers and footers left out), one string a row. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            StringBuilder texts = new StringBuilder();
            collect(adapter.getView(i, null, list), texts);
            rows.add(texts.toString());
        }
        return rows;
    }

    /** The row views, as the list hands them out (their click listeners set). */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /** The "title" of each goods the server answers at url, in its order. */
    static List<String> serverTitles(String url) throws Exception {
        JSONArray list = new JSONObject(DataFetcher.fetchUrl(url)).getJSONArray("list");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            titles.add(list.getJSONObject(i).getString("title"));
        }
        return titles;
    }

    /** The goods titles (the rows' texts that are titles from expected) in row order. */
    static List<String> titlesIn(List<String> rows, List<String> known) {
        List<String> titles = new ArrayList<>();
        for (String row : rows) {
            for (String title : known) {
                if (row.contains(title + "|")) {
                    titles.add(title);
                }
            }
        }
        return titles;
    }

    /** A finger pulling the list down from its top well past the refresh row, and letting go. */
    static void pull(View pullList) {
        long t = SystemClock.uptimeMillis();
        pullList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 110; y <= 500; y += 30) {
            pullList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pullList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500, 0));
    }

    private static void collect(View v, StringBuilder texts) {
        if (v instanceof TextView) {
            texts.append(((TextView) v).getText()).append('|');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
