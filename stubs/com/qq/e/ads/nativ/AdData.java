// Stand-in for the ad SDK: only what the module calls. Answers come on the main looper, as a network's would.
package com.qq.e.ads.nativ;

/** What an ad view is bound to. */
public class AdData {
    /** 1: a picture ad (2 would be a video). */
    public int getAdPatternType() {
        return 1;
    }
}
