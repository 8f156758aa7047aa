// Stand-in for the Google Mobile Ads SDK's interstitial ad (ads are not rebuilt):
// a load makes it ready at once, showing it uses it up.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener listener;
    private boolean ready;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id; no ads are fetched, so it is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks fire inside loadAd and show here; the SDK fires them later.
     */
    public void loadAd(AdRequest request) {
        ready = true;
        if (listener != null) listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return ready;
    }

    public void show() {
        ready = false;
        if (listener != null) listener.onAdClosed();
    }
}
