/*
 * Checks SearchAdView's measure and layout under Robolectric, with a 300 x 50 child that is either
 * visible or gone, and with no child at all. withChild uses the protected constructor, which is
 * reachable because this test shares its package.
 */
package com.google.android.gms.ads.search;

import static android.view.View.MeasureSpec.AT_MOST;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.UNSPECIFIED;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchAdViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private SearchAdView withChild(int visibility) {
        SearchAdView container = new SearchAdView(context);
        View child = new View(context);
        child.setVisibility(visibility);
        // Fixed 300 x 50 LayoutParams make measureChild give the child exact sizes whatever the
        // parent spec.
        container.addView(child, new ViewGroup.LayoutParams(300, 50));
        return container;
    }

    @Test
    public void measuresToItsVisibleChildAndCentresIt() {
        SearchAdView container = withChild(View.VISIBLE);
        // EXACTLY 320 overrides the child's 300 for width, while AT_MOST 100 lets the child's 50
        // through for height.
        container.measure(makeMeasureSpec(320, EXACTLY), makeMeasureSpec(100, AT_MOST));
        assertEquals(320, container.getMeasuredWidth());
        assertEquals(50, container.getMeasuredHeight());

        container.layout(0, 0, 320, 50);
        View child = container.getChildAt(0);
        // (320 - 300) / 2 = 10 from the left, and (50 - 50) / 2 = 0 from the top.
        assertEquals(10, child.getLeft());
        assertEquals(310, child.getRight());
        assertEquals(0, child.getTop());
    }

    @Test
    public void withAGoneChildTakesItsAdSizeAndLeavesTheChildAlone() {
        SearchAdView container = withChild(View.GONE);
        container.setAdSize(new AdSize(468, 60));
        float density = context.getResources().getDisplayMetrics().density;
        // UNSPECIFIED specs let resolveSize return the ad size unchanged.
        container.measure(makeMeasureSpec(0, UNSPECIFIED), makeMeasureSpec(0, UNSPECIFIED));
        assertEquals(Math.round(468 * density), container.getMeasuredWidth());
        assertEquals(Math.round(60 * density), container.getMeasuredHeight());

        container.layout(0, 0, 468, 60);
        View child = container.getChildAt(0);
        // A gone child is never measured, so its measured width stays 0, and never laid out, so
        // its right edge stays 0.
        assertEquals(0, child.getMeasuredWidth());
        assertEquals(0, child.getRight());
    }

    @Test
    public void withNoSizeAsksForNothingThenMinimumsAndAnExactSpecApply() {
        SearchAdView container = new SearchAdView(context);
        container.measure(makeMeasureSpec(0, UNSPECIFIED), makeMeasureSpec(0, UNSPECIFIED));
        // With no child and no ad size, the result is 0 x 0 because no minimum is set yet.
        assertEquals(0, container.getMeasuredWidth());
        assertEquals(0, container.getMeasuredHeight());

        container.setMinimumWidth(30);
        // The 30 minimum raises a width of 0, while the height comes from the EXACTLY 40 spec, not
        // from the content.
        container.measure(makeMeasureSpec(0, UNSPECIFIED), makeMeasureSpec(40, EXACTLY));
        assertEquals(30, container.getMeasuredWidth());
        assertEquals(40, container.getMeasuredHeight());
    }
}
