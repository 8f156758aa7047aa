// Stand-in for the Google Mobile Ads SDK's banner view (ads are not rebuilt): once a
// request is loaded it shows as a plain placeholder strip.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing is fetched here, unlike the SDK's loadAd.
     */
    public void loadAd(AdRequest request) {
        setBackgroundColor(0xFFFFD54F);
    }
}
