package com.ixmerex.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Reads the goods a list shows, pulls it to refresh, and waits for the server's answer. */
final class Lists {

    private Lists() {
    }

    /** Runs the main looper (and gives background tasks real time) until done holds, up to ~10 s. */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
        assertTrue("not seen: " + what, done.getAsBoolean());
    }

    /** The texts of each goods row of the list (headers and footers left out), one string a row. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        if (adapter == null) {
            return rows;
        }
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            StringBuilder texts = new StringBuilder();
            collect(adapter.getView(i, null, list), texts);
            rows.add(texts.toString());
        }
        return rows;
    }

    /** Waits until the list shows goods, and returns its rows. */
    static List<String> loaded(ListView list) throws InterruptedException {
        await("goods in the list", () -> !rows(list).isEmpty());
        return rows(list);
    }

    /** Whether some row shows text. */
    static boolean shows(List<String> rows, String text) {
        for (String row : rows) {
            if (row.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The view showing label in the on-screen row that shows rowText. */
    static View inRow(ListView list, String rowText, String label) throws InterruptedException {
        View[] found = new View[1];
        await(label + " of " + rowText, () -> {
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                StringBuilder texts = new StringBuilder();
                collect(list.getChildAt(i), texts);
                if (texts.indexOf(rowText) >= 0) {
                    found[0] = find(list.getChildAt(i), label);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View find(View v, String label) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(label)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), label);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** A finger pulling the list down from its top well past the refresh header, and letting go. */
    static void pull(View pullList) {
        long t = SystemClock.uptimeMillis();
        pullList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 110; y <= 500; y += 30) {
            pullList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pullList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500, 0));
    }

    /** v's scroll offset once the screen is drawn (drawing runs the views' scroll animations). */
    static int drawnScrollY(View v) {
        View root = v.getRootView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return v.getScrollY();
    }

    /** A finger swiping up (from y to y - 200) or down across the view. */
    static void swipe(View v, boolean up) {
        long t = SystemClock.uptimeMillis();
        int from = up ? 400 : 100;
        int to = up ? 200 : 300;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, to, 0));
    }

    private static void collect(View v, StringBuilder texts) {
        if (v instanceof TextView) {
            texts.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
