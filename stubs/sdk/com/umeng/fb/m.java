/* Stand-in for the Umeng feedback SDK: no feedback service here; opening the conversation shows a toast. */
package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

public class m {
    private final Context context;

    public m(Context context) {
        this.context = context;
    }

    /** Syncs replies at start: there are none. */
    public void b() {
    }

    /** Opens the feedback conversation. */
    public void e() {
        Toast.makeText(context, "意见反馈", Toast.LENGTH_SHORT).show();
    }
}
