// Stand-in for the Google Mobile Ads SDK's ad manager (not served; ads are not rebuilt): it holds
// the listener, the sizes and the unit id of an ad view.
package com.google.android.gms.internal;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.d_2;

public final class akl {
    private a_2 listener;
    private d_2[] sizes;
    private String adUnitId;

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(d_2[] sizes) {
        this.sizes = sizes;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public a_2 b() {
        return listener;
    }

    /** The first size, or null when none is set. */
    public d_2 c() {
        return sizes == null ? null : sizes[0];
    }

    public String e() {
        return adUnitId;
    }
}
