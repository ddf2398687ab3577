/* Stand-in for the Umeng update SDK: every check answers, on the main thread, that there is no new version. */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c {
    /** The status a check reports: anything but 0 means no new version. */
    static final int NO_UPDATE = 1;
    private static l listener;

    /** Settings made before the check at start. */
    public static void a() {
    }

    /** The check at start: no listener, nothing shown. */
    public static void b(Context context) {
    }

    /** The check asked for by hand; the listener set by then hears the answer. */
    public static void a(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.a(NO_UPDATE);
                }
            }
        });
    }

    public static void a(l updateListener) {
        listener = updateListener;
    }
}
