/* Stand-in for the Umeng analytics SDK: the app reports pauses, resumes, page names and events; nothing is sent. */
package com.umeng.a;

import android.content.Context;

public class f {
    /** onPause of a screen. */
    public static void a(Context context) {
    }

    /** onResume of a screen. */
    public static void b(Context context) {
    }

    /** An event by its id. */
    public static void a(Context context, String eventId) {
    }

    /** The start of a named page. */
    public static void a(String pageName) {
    }

    /** The end of a named page. */
    public static void b(String pageName) {
    }
}
