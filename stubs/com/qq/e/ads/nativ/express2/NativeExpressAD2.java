// Stand-in for the ad SDK: only what the module calls. Answers come on the main looper, as a network's would.
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandIn;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD2 {
    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> ads);
        void onNoAD(AdError error);
    }

    private final Context context;
    private final String posId;
    private final AdLoadListener listener;

    public NativeExpressAD2(Context context, String posId, AdLoadListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption2(VideoOption2 option) {
    }

    /**
     * Does nothing in this stub. The SDK's NativeExpressAD2 sizes the rendered ads from these
     * values.
     */
    public void setAdSize(int width, int height) {
    }

    public void loadAd(int count) {
        StandIn.load(new Handler(Looper.getMainLooper()), posId, listener::onNoAD, () -> {
            List<NativeExpressADData2> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeExpressADData2(context));
            }
            listener.onLoadSuccess(ads);
        });
    }
}
