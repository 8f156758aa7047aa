// Stand-in for the Google Mobile Ads SDK's ad listener (not served; ads are not rebuilt).
package com.google.android.gms.ads;

public class a_2 {
    /** An ad has loaded. */
    public void a() {
    }

    /** An ad was closed. */
    public void c() {
    }
}
