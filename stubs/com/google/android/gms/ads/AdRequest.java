// Stand-in for the mobile ads SDK, which is not served here and is not rebuilt: it serves no ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Supplier;

public class AdRequest {
    /** What every load reports here: there is no ad to fill the request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /**
     * Reports the failed load later, on the main thread, to the listener set by then: apps may
     * set it after calling loadAd.
     */
    void reportNoFill(final String adType, final Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.w("Ads", adType + " failed to load: no fill (error code " + ERROR_CODE_NO_FILL + ")");
            AdListener adListener = listener.get();
            if (adListener != null) {
                adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
