// Stand-in for a marker annotation of the Google Mobile Ads SDK (ads are not rebuilt).
package com.google.android.gms.internal;

public @interface ays {
}
