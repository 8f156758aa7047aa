/*
 * Inflates R.layout.activity_info as its whole screen when created; it keeps no state and handles
 * no input.
 */
package com.garratix.openvideoplayer;

import android.app.Activity;
import android.os.Bundle;

/**
 * The app's info screen, opened from the info icon on the main screen.
 */
public class InfoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
    }
}
