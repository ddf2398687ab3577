package com.ixmerex.jiukuaijiu;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;

/** Reads and taps what a screen shows, waiting for the server's answer to arrive. */
final class Screen {

    private Screen() {
    }

    /** The shown TextView holding text, after up to ~10 s of looper time and real time. */
    static TextView waitFor(Activity activity, String text) throws InterruptedException {
        TextView found = null;
        for (int i = 0; i < 200 && found == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            found = find(activity.getWindow().getDecorView(), text);
            if (found == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull("not shown: " + text, found);
        return found;
    }

    /** Taps the row or button showing text, as a finger would. */
    static void tap(Activity activity, String text) throws InterruptedException {
        View v = waitFor(activity, text);
        while (!v.isClickable() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.isClickable()) {
            v.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        }
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
