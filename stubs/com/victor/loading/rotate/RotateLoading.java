// Stand-in for com.victor:lib's RotateLoading indicator (not served): a plain solid square, no
// animation, shown while started.
package com.victor.loading.rotate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RotateLoading extends View {
    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF9E9E9E);
        setVisibility(INVISIBLE);
    }

    /** Starts it: it shows. */
    public void start() {
        setVisibility(VISIBLE);
    }

    /** Stops it: it hides. */
    public void stop() {
        setVisibility(INVISIBLE);
    }
}
