/*
 * Shows a list holding two kinds of ad in a RecyclerView, one row each in the order they were
 * added. Both add methods append and report that single insertion. On bind, the row's old child is
 * cleared and the ad view is moved out of any earlier parent before being added. Only the
 * NativeExpressADView kind has render called, and that happens on every bind.
 */
package com.velnelia.zytencentad;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per ad, each a FrameLayout showing the ad's view. A NativeExpressADView is rendered when
 * its row is bound; nothing else renders it.
 */
public class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds only what the two add methods put in; bind tells the kinds apart with instanceof.
     */
    private final List<Object> ads = new ArrayList<>();

    public void addADViewToPosition(NativeExpressADView ad) {
        ads.add(ad);
        notifyItemInserted(ads.size() - 1);
    }

    public void addADView2ToPosition(NativeExpressADData2 ad) {
        ads.add(ad);
        notifyItemInserted(ads.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout row = new FrameLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty anonymous subclass, since the row view is all a holder needs.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object ad = ads.get(position);
        View adView = ad instanceof NativeExpressADView ? (View) ad : ((NativeExpressADData2) ad).getAdView();
        FrameLayout row = (FrameLayout) holder.itemView;
        row.removeAllViews();
        // A view can have only one parent, and after recycling the ad view may still sit in
        // another row, so it is taken out there first.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        row.addView(adView);
        if (ad instanceof NativeExpressADView) {
            ((NativeExpressADView) ad).render();
        }
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }
}
