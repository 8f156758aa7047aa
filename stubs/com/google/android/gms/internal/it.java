// Stand-in for the Google Mobile Ads SDK's logger (ads are not rebuilt).
package com.google.android.gms.internal;

import android.util.Log;

public final class it {
    public static void b(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
