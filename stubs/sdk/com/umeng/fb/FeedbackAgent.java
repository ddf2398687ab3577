/* Stand-in for the Umeng feedback SDK: no feedback service here; opening the conversation shows a toast. */
package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

public class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    /** Syncs replies at start: there are none. */
    public void sync() {
    }

    /** Opens the feedback conversation. */
    public void startFeedbackActivity() {
        Toast.makeText(context, "意见反馈", Toast.LENGTH_SHORT).show();
    }
}
