/* Stand-in for the Umeng update SDK: every check answers, on the main thread, that there is no new version. */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    /** The status a check reports: anything but 0 means no new version. */
    static final int NO_UPDATE = 1;
    private static UmengUpdateListener listener;

    /** Settings made before the check at start. */
    public static void setDefault() {
    }

    /** The check at start: no listener, nothing shown. */
    public static void update(Context context) {
    }

    /** The check asked for by hand; the listener set by then hears the answer. */
    public static void forceUpdate(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onUpdateReturned(NO_UPDATE);
                }
            }
        });
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }
}
