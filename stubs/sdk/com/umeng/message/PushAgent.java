/* Stand-in for the Umeng push SDK: one agent per app that remembers whether push is enabled; no messages arrive. */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private boolean enabled;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    /**
     * Only a flag here; Umeng's enable registers for push.
     */
    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }
}
