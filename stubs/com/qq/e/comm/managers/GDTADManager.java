// Stand-in for the ad SDK: only what the module calls. Answers come on the main looper, as a network's would.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private boolean initialized;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /** Succeeds for a non-empty app id; a failed init leaves the SDK un-initialised. */
    public boolean initWith(Context context, String appId) {
        initialized = !appId.isEmpty();
        return initialized;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
