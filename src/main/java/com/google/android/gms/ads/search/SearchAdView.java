/*
 * Centres one ad child and forwards its listener, sizes and unit id to an akl instance. onMeasure
 * sizes the view to its first child when that child is visible, and otherwise to the stored ad
 * size in pixels. onLayout then centres the child in the measured box. With no visible child and
 * no usable ad size, the view measures to zero before minimums and specs apply.
 */
package com.google.android.gms.ads.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.akl;
import com.google.android.gms.internal.ays;
import com.google.android.gms.internal.it;

/**
 * ViewGroup that measures and places only its first child, centered; later children are never
 * measured or laid out.
 */
@ays
public final class SearchAdView extends ViewGroup {
    private akl manager;
    
    public final AdListener getAdListener() {
        return manager.getAdListener();
    }
    
    /**
     * onMeasure reads this when no child is visible.
     */
    public final AdSize getAdSize() {
        return manager.getAdSize();
    }
    
    public final String getAdUnitId() {
        return manager.getAdUnitId();
    }
    
    @Override
    protected final void onLayout(boolean changed, int left, int top, int right,
                                  int bottom) {
        View child = this.getChildAt(0);
        // A gone child takes no space, so it is not positioned at all.
        if (child != null && child.getVisibility() != View.GONE) {
            // These come from the last onMeasure pass, so layout depends on measure having run
            // first.
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Center the child inside this view
            left = (right - left - width) / 2;
            // Integer division rounds toward zero: 5 px of spare height gives top 2, and a child
            // larger than the box gets a negative offset.
            top = (bottom - top - height) / 2;
            // Offsets are relative to this view: a 320 px wide view with a 300 px child gives left
            // 10 and right 310.
            child.layout(left, top, width + left, height + top);
        }
    }
    
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        View child = this.getChildAt(0);
        int width;
        // A visible child decides the size; the ad size is consulted only when there is no visible
        // child.
        if (child != null && child.getVisibility() != View.GONE) {
            // Padding and the child's LayoutParams shape the specs it gets, so fixed 300 x 50
            // params give 300 x 50.
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        } else {
            AdSize adSize;
            // Any NullPointerException from getAdSize is logged and handled as if no size were
            // set.
            try {
                adSize = this.getAdSize();
            } catch (NullPointerException e) {
                it.b("Unable to retrieve ad size.", e);
                adSize = null;
            }

            if (adSize != null) {
                Context context = this.getContext();
                // The AdSize converts with the display density, so 468 x 60 at density 2 gives 936
                // x 120.
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
            } else {
                // Height is still 0 from its initial value, so this view asks for 0 x 0 before the
                // minimums apply.
                width = 0;
            }
        }

        // The suggested minimums raise the size, then resolveSize lets an exact parent spec win
        // and an at-most spec cap it.
        int measuredWidth = Math.max(width, this.getSuggestedMinimumWidth());
        int measuredHeight = Math.max(height, this.getSuggestedMinimumHeight());
        // E.g. a 320 EXACTLY width spec over a 300 px child resolves to 320, and a 100 AT_MOST
        // height spec over a 50 px child keeps 50.
        this.setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec), resolveSize(measuredHeight, heightMeasureSpec));
    }

    public final void setAdListener(AdListener listener) {
        this.manager.setAdListener(listener);
    }

    /**
     * No layout is requested here; the new size is used at the next measure that finds no visible
     * child.
     */
    public final void setAdSize(AdSize adSize) {
        // The single size is passed as a one-element array.
        this.manager.setAdSizes(new AdSize[]{adSize});
    }

    public final void setAdUnitId(String adUnitId) {
        this.manager.setAdUnitId(adUnitId);
    }

    protected SearchAdView(Context context) {
        super(context);
        manager = new akl();
    }
}
