// Stand-in for the ad SDK: only what the module calls. Answers come on the main looper, as a network's would.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.StandIn;

public class UnifiedBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        addView(StandIn.placeholder(activity));
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        StandIn.load(handler, posId, listener::onNoAD, () -> {
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    /** Cancels the callbacks still pending. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
