// Stand-in for the ad SDK: only what the module calls. Answers come on the main looper, as a network's would.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandIn;

/** Shows for 5 s; the first tick comes 400 ms after the ad is shown, then one a second, while its view is in a container. */
public class SplashAD {
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        Handler handler = new Handler(Looper.getMainLooper());
        AdError error = StandIn.loadError(posId);
        if (error != null) {
            handler.post(() -> listener.onNoAD(error));
            return;
        }
        View ad = StandIn.placeholder(container.getContext());
        container.addView(ad);
        handler.post(() -> {
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            listener.onADPresent();
            listener.onADExposure();
        });
        for (int i = 0; i < 5; i++) {
            long left = 4600 - i * 1000;
            handler.postDelayed(() -> { if (ad.getParent() != null) listener.onADTick(left); }, 5000 - left);
        }
        handler.postDelayed(() -> { if (ad.getParent() != null) listener.onADDismissed(); }, 5000);
    }
}
