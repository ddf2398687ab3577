/* Stand-in for the Baidu mobile statistics SDK: the app reports resumes and pauses; nothing is sent. */
package com.baidu.mobstat;

import android.content.Context;

public class f {
    /** onResume of a screen. */
    public static void a(Context context) {
    }

    /** onPause of a screen. */
    public static void b(Context context) {
    }
}
