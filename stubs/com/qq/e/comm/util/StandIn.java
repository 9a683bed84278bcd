// Stand-in for the ad SDK: only what the module calls. Answers come on the main looper, as a network's would.
package com.qq.e.comm.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTADManager;

import java.util.function.Consumer;

/** What the stand-in's ads share: the load error, the load answer and the placeholder view. */
public class StandIn {
    /** Posts to handler the load's answer: noAd with its error, or loaded. */
    public static void load(Handler handler, String posId, Consumer<AdError> noAd, Runnable loaded) {
        AdError error = loadError(posId);
        handler.post(() -> {
            if (error != null) {
                noAd.accept(error);
            } else {
                loaded.run();
            }
        });
    }

    /** The error of a load before a successful init or with an empty position id; null otherwise. */
    public static AdError loadError(String posId) {
        if (!GDTADManager.getInstance().isInitialized()) {
            return new AdError(4001, "SDK未初始化");
        }
        return posId.isEmpty() ? new AdError(4002, "广告位ID为空") : null;
    }

    /** An ad: the word AD in white on one solid colour. */
    public static View placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF3F51B5);
        return view;
    }
}
