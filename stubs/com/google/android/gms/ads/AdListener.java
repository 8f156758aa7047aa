// Stand-in for the Google Mobile Ads SDK's ad listener (ads are not rebuilt).
package com.google.android.gms.ads;

public class AdListener {
    /** An ad has loaded. */
    public void onAdLoaded() {
    }

    /** An ad was closed. */
    public void onAdClosed() {
    }
}
