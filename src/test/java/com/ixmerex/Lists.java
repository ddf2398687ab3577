/*
 * Test helpers that drive screens the way a user would and then read back what they show. View
 * trees are walked recursively: collect joins every TextView's text with a '|' after each, find
 * matches a label exactly, and findShown matches text only inside visible views. Anything that
 * depends on the server's answer goes through await, which runs the main looper and sleeps in
 * turn, so callbacks posted by background work run before the condition is checked again. The
 * touch helpers build MotionEvents with one shared timestamp and dispatch them straight to a view.
 */
package com.ixmerex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

/** Reads and taps what a screen and its lists show, pulls a list to refresh, and waits for the server's answer. */
public final class Lists {

    private Lists() {
    }

    /** Runs the main looper (and gives background tasks real time) until done holds, up to ~10 s. */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 200 rounds of 20 ms looper time plus 50 ms real sleep. The sleep
        // lets worker threads progress, the idle runs what they posted, and 200 × 50 ms gives the
        // roughly ten seconds of real waiting.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
        // The condition is checked once more after the loop, so one met on the last round still
        // passes. On failure the message names what was awaited.
        assertTrue("not seen: " + what, done.getAsBoolean());
    }

    /** The texts of each goods row of the list (headers and footers left out), one string a row. */
    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // An unset adapter gives an empty list instead of an error, so loaded can keep polling a
        // list that is still being filled.
        if (adapter == null) {
            return rows;
        }
        // Adapter positions include headers and footers. With 1 header, 1 footer and a count of
        // 12, positions 1 to 10 are read, giving 10 rows.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            StringBuilder texts = new StringBuilder();
            // A null convertView asks the adapter for a fresh view, so rows that are off screen
            // are read too. Each row string looks like "title|price|", with a '|' after every
            // text.
            collect(adapter.getView(i, null, list), texts);
            rows.add(texts.toString());
        }
        return rows;
    }

    /** Waits until the list shows goods, and returns its rows. */
    public static List<String> loaded(ListView list) throws InterruptedException {
        await("goods in the list", () -> !rows(list).isEmpty());
        // rows is read again after the wait, so the result shows the state that ended the wait or
        // a later one.
        return rows(list);
    }

    /** Whether some row shows text. */
    public static boolean shows(List<String> rows, String text) {
        for (String row : rows) {
            if (row.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The view showing label in the on-screen row that shows rowText. */
    public static View inRow(ListView list, String rowText, String label) throws InterruptedException {
        // The one-slot array lets the lambda hand the found view out, because the locals a lambda
        // captures must be effectively final.
        View[] found = new View[1];
        await(label + " of " + rowText, () -> {
            // Only attached children are searched, so a row scrolled off screen is never found.
            // The loop stops at the first row that yields the label.
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                StringBuilder texts = new StringBuilder();
                collect(list.getChildAt(i), texts);
                // If a row's texts contain rowText but no text equals the label exactly, the slot
                // stays null and the search moves on to later rows.
                if (texts.indexOf(rowText) >= 0) {
                    found[0] = find(list.getChildAt(i), label);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The row views, as the list hands them out (their click listeners set). */
    public static View row(ListView list, int i) {
        // i counts goods rows from 0, so the header count is added to reach the adapter position.
        // The view is newly built and not attached to the list.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /** The "title" of each goods the server answers at url, in its order. */
    public static List<String> serverTitles(String url) throws Exception {
        // The answer must be a JSON object whose "list" array holds objects with a string "title".
        // A missing key makes the JSON parser throw, which fails the test.
        JSONArray list = new JSONObject(DataFetcher.fetchUrl(url)).getJSONArray("list");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            titles.add(list.getJSONObject(i).getString("title"));
        }
        return titles;
    }

    /** The goods titles (the rows' texts that are titles from expected) in row order. */
    public static List<String> titlesIn(List<String> rows, List<String> known) {
        List<String> titles = new ArrayList<>();
        for (String row : rows) {
            for (String title : known) {
                // Matching the title plus '|' requires the title to end a text field: "ab" matches
                // "xab|" but not "abc|". A row that matches several known titles adds each of
                // them, in the order of known.
                if (row.contains(title + "|")) {
                    titles.add(title);
                }
            }
        }
        return titles;
    }

    /** The shown TextView holding text, waiting (await) for the server's answer. */
    public static TextView waitFor(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        await(text, () -> findShown(root, text) != null);
        // findShown runs inside the wait and once more for the result, so the returned view is
        // looked up afresh.
        return findShown(root, text);
    }

    /** Taps the row or button showing text, as a finger would. */
    public static void tap(Activity activity, String text) throws InterruptedException {
        View v = waitFor(activity, text);
        // Climbs from the text to its first clickable ancestor, or stops at a direct child of an
        // AdapterView, because list rows take clicks through the list rather than through their
        // own listener.
        while (!v.isClickable() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.isClickable()) {
            v.performClick();
        } else {
            // Here v is a row of the list, so its position and the adapter's id for that position
            // are passed on, as a real item click would.
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        }
    }

    /**
     * Depth-first search where the first match wins. The label must equal the whole text, unlike
     * the contains check in findShown.
     */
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
    public static void pull(View pullList) {
        // One timestamp serves as both down time and event time for every event, so the receiver
        // sees a gesture with no elapsed time.
        long t = SystemClock.uptimeMillis();
        pullList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The moves run y = 110, 140, … 500, fourteen steps of 30 px after the press at 100, for a
        // 400 px pull.
        for (int y = 110; y <= 500; y += 30) {
            pullList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pullList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500, 0));
    }

    /**
     * A finger drags the pull list 25 px down from its top, going 5 px back up on the way, and ends
     * with lastAction (a release or a cancel); answers the touches the inner list handles itself
     * (not those its rows take), as action@y.
     */
    public static List<String> drag(View pullList, ListView list, int lastAction) {
        List<String> seen = new ArrayList<>();
        // Replaces any touch listener already on the list. Returning false leaves each event to
        // the list's own handling, so recording does not change behaviour.
        list.setOnTouchListener((v, e) -> {
            seen.add(e.getAction() + "@" + e.getY());
            return false;
        });
        long t = SystemClock.uptimeMillis();
        // Press at 100, moves to 110 and 120, back up to 115, on to 125, then lastAction at 125
        // where the finger already is.
        int[] ys = { 100, 110, 120, 115, 125, 125 };
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? lastAction : MotionEvent.ACTION_MOVE;
            pullList.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, ys[i], 0));
        }
        return seen;
    }

    /** v's scroll offset once the screen is drawn (drawing runs the views' scroll animations). */
    public static int drawnScrollY(View v) {
        View root = v.getRootView();
        // The root must be laid out with a non-zero size, because Bitmap.createBitmap rejects a
        // zero width or height.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return v.getScrollY();
    }

    /** A finger swiping up (from 3/4 of the view's height to 1/4) or down across the view. */
    public static void swipe(View v, boolean up) {
        long t = SystemClock.uptimeMillis();
        // Integer arithmetic: for a height of 400, an upward swipe runs 300 → 200 → 100 and a
        // downward one runs 100 → 200 → 300.
        int from = v.getHeight() * (up ? 3 : 1) / 4;
        int to = v.getHeight() * (up ? 1 : 3) / 4;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, to, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, to, 0));
    }

    /**
     * Pre-order walk: a view's own text comes before its children's, so the text order follows the
     * layout order.
     */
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

    /** The shown TextView holding text (the view itself and its parents visible). */
    private static TextView findShown(View v, String text) {
        // An invisible or gone view hides its whole subtree, so a match must be visible along the
        // entire path from the root.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findShown(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
