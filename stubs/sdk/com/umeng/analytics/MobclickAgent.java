/* Stand-in for the Umeng analytics SDK: the app reports pauses, resumes, page names and events; nothing is sent. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    /** onPause of a screen. */
    public static void onPause(Context context) {
    }

    /** onResume of a screen. */
    public static void onResume(Context context) {
    }

    /** An event by its id. */
    public static void onEvent(Context context, String eventId) {
    }

    /** The start of a named page. */
    public static void onPageStart(String pageName) {
    }

    /** The end of a named page. */
    public static void onPageEnd(String pageName) {
    }
}
