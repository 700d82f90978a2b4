// Stand-in for the mobile ads SDK, which is not served here and is not rebuilt: it serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** A full-screen ad that never loads, so show() only says so. */
public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        request.reportNoFill("Interstitial", () -> adListener);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void show() {
        Log.w("Ads", "Interstitial not shown: no ad has loaded");
    }
}
