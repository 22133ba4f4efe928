package com.google.android.gms.ads.d;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the banner ad SDK (Google Mobile Ads): starts nothing and gives the banner's height.
 */
public class g {

    public static void b(Context context) {
        Log.d("AdSdk", "banner SDK started");
    }

    /**
     * The banner's height in pixels: 50 dp at the context's density.
     */
    public static int a(Context context) {
        return Math.round(50 * context.getResources().getDisplayMetrics().density);
    }
}
