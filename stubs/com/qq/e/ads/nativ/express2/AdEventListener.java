// Stand-in for the ad SDK: only what the module calls. Answers come on the main looper, as a network's would.
package com.qq.e.ads.nativ.express2;

public interface AdEventListener {
    void onRenderSuccess();
    void onRenderFail();
    void onExposed();
    void onClick();
    void onAdClosed();
}
