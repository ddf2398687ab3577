package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

/** Finds and taps what a screen shows. */
final class Screen {

    private Screen() {
    }

    /** The shown TextView holding text, waiting (Goods.await) for the server's answer. */
    static TextView waitFor(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        Goods.await(text, () -> find(root, text) != null);
        return find(root, text);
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
