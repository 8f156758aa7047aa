// Stand-in for the Google Mobile Ads SDK's interstitial ad (not served; ads are not rebuilt):
// a load makes it ready at once, showing it uses it up.
package com.google.android.gms.ads;

import android.content.Context;

public final class g {
    private a_2 listener;
    private boolean ready;

    public g(Context context) {
    }

    /** Sets the ad unit id; no ads are fetched, so it is not kept. */
    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        ready = true;
        if (listener != null) listener.a();
    }

    public boolean a() {
        return ready;
    }

    public void b() {
        ready = false;
        if (listener != null) listener.c();
    }
}
