/*
 * Builds one MainActivity, waits until rows are attached and none shows its loading indicator,
 * then prints each attached row's title and whether its thumbnail has a drawable.
 */
package com.garratix.openvideoplayer;

import static com.garratix.openvideoplayer.MainActivityTest.idleUntil;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (see the README): launches MainActivity under Robolectric, its host here, against the
 * API at youtube.api.url and prints each row on the main screen. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreen {
    @Test
    public void show() throws Exception {
        RecyclerView list = Robolectric.buildActivity(MainActivity.class).setup().get().recyclerView;
        // The wait result is ignored, so if idleUntil gives up, the rows are printed in whatever
        // state they are in.
        idleUntil(() -> {
            // Only attached children are checked and printed, so rows outside the RecyclerView's
            // viewport never appear.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (((VideoAdapter.ViewHolder) list.getChildViewHolder(list.getChildAt(i))).loadingIndicator.getVisibility() == View.VISIBLE) return false;
            }
            return list.getChildCount() > 0;
        });
        System.out.println("Main screen, " + list.getChildCount() + " rows shown:");
        for (int i = 0; i < list.getChildCount(); i++) {
            VideoAdapter.ViewHolder row = (VideoAdapter.ViewHolder) list.getChildViewHolder(list.getChildAt(i));
            System.out.println(row.titleView.getText() + " | thumbnail " + (row.thumbnail.getDrawable() != null ? "loaded" : "not loaded"));
        }
    }
}
