// Stand-in for the Google Mobile Ads SDK's ad request (not served; ads are not rebuilt).
package com.google.android.gms.ads;

public final class c_2 {
    /** Builds an ad request. */
    public static final class a {
        public c_2 a() {
            return new c_2();
        }
    }
}
