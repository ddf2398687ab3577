/* Stand-in for the Baidu mobile statistics SDK: the app reports resumes and pauses; nothing is sent. */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    /** onResume of a screen. */
    public static void onResume(Context context) {
    }

    /** onPause of a screen. */
    public static void onPause(Context context) {
    }
}
