// Stand-in for the Google Mobile Ads SDK's ad manager (ads are not rebuilt): it holds
// the listener, the sizes and the unit id of an ad view.
package com.google.android.gms.internal;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public final class akl {
    private AdListener listener;
    private AdSize[] sizes;
    private String adUnitId;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdSizes(AdSize[] sizes) {
        this.sizes = sizes;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return listener;
    }

    /** The first size, or null when none is set. */
    public AdSize getAdSize() {
        return sizes == null ? null : sizes[0];
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
