// Stand-in for the Google Mobile Ads SDK's ad request (ads are not rebuilt).
package com.google.android.gms.ads;

public final class AdRequest {
    /** Builds an ad request. */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
