// Stand-in for the ad SDK: only what the module calls. Answers come on the main looper, as a network's would.
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.comm.util.StandIn;

public class NativeExpressADData2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View adView;
    private AdEventListener listener;

    NativeExpressADData2(Context context) {
        adView = StandIn.placeholder(context);
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void render() {
        handler.post(() -> {
            listener.onRenderSuccess();
            listener.onExposed();
        });
    }

    public View getAdView() {
        return adView;
    }

    /** Cancels the callbacks still pending. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
