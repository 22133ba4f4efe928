package com.obbevel.common.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad service: shows no ads, offers nothing, and the ad-removal purchase is unpaid.
 */
public class AdManager {

    private final Activity activity;

    public AdManager(Activity activity, String bannerId, String otherId) {
        this.activity = activity;
    }

    public void setInterstitialId(String interstitialId) {
        Log.d("AdManager", "interstitial id set");
    }

    /**
     * Keeps the banner's place at the bottom with an empty view of the banner's height.
     */
    public void attachBanner(RelativeLayout layout) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                com.google.android.gms.ads.d.g.a(activity));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(new View(activity), params);
    }

    public void refresh() {
        Log.d("AdManager", "refresh: no ad");
    }

    public boolean isAdFree() {
        return false;
    }

    public boolean hasOffer() {
        return false;
    }
}
