// Stand-in for the hybrid-app engine's page view: only what the modules and the host call.
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class UZWebView {

    private final Activity activity;
    private final RelativeLayout windowLayer;

    /** Puts the window layer, into which modules insert their views, over the Activity's content. */
    public UZWebView(Activity activity) {
        this.activity = activity;
        windowLayer = new RelativeLayout(activity);
        activity.addContentView(windowLayer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Activity getActivity() {
        return activity;
    }

    public RelativeLayout getWindowLayer() {
        return windowLayer;
    }
}
