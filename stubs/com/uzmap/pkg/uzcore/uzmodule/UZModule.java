// Stand-in for the hybrid-app engine's module base class: only what the modules call.
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;

import java.io.File;

public class UZModule {

    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    public Context context() {
        return webView.getActivity();
    }

    public Activity activity() {
        return webView.getActivity();
    }

    /** fixedOn, fixed and needVerScroll pick a frame and scrolling in the engine; the stand-in has one layer. */
    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params, String fixedOn,
                                      boolean fixed, boolean needVerScroll) {
        webView.getWindowLayer().addView(view, params);
    }

    public void removeViewFromCurWindow(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** widget:// and fs:// name folders under the app's files folder; other paths stay as they are. */
    public String makeRealPath(String path) {
        File files = activity().getFilesDir();
        if (path.startsWith("widget://")) {
            return new File(files, "widget/" + path.substring("widget://".length())).getPath();
        }
        if (path.startsWith("fs://")) {
            return new File(files, "fs/" + path.substring("fs://".length())).getPath();
        }
        return path;
    }

    /** The host calls this when the page goes. */
    protected void onClean() {
    }
}
