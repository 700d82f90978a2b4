// Stand-in for the mobile ads SDK, which is not served here and is not rebuilt: it serves no ad.
package com.google.android.gms.ads;

/** Ad events; the app overrides the ones it needs. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }
}
