package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the interstitial ad SDK's start (Chartboost): shows no ad, only logs the start.
 */
public class a_2 {

    public static void a(Activity activity, String appId, String signature) {
        Log.d("AdSdk", "interstitial SDK started for " + appId);
    }
}
