/*
 * Callback contract through which list rows report the tapped position.
 */
package com.garratix.openvideoplayer;

public interface ItemClickListener {
    public void onItemClick(int position);
}
