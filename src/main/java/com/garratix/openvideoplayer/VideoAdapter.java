/*
 * Turns each VideoItem into a list row. createRowHolder inflates the row layout and ViewHolder
 * looks up its views once. bindItem then fills in the title, loads the thumbnail with Picasso
 * while a spinner turns, and forwards row taps with the row's position to the ItemClickListener.
 * The adapter keeps the list object it was given, so its count follows that list's size.
 */
package com.garratix.openvideoplayer;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter {

    public ArrayList<VideoItem> items;
    public ItemClickListener itemClickListener;
    public Activity activity;

    /**
     * Stores the caller's list itself, so later changes to that list show up in getItemCount.
     */
    public VideoAdapter(ArrayList<VideoItem> items, Activity activity, ItemClickListener itemClickListener) {
        this.items = items;
        this.activity = activity;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRowHolder(parent, viewType);
    }

    /**
     * Looks up the item by position on each call; a null thumbnail URL skips the image load and
     * leaves the spinner untouched.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        holder.titleView.setText(items.get(position).getTitle());

        if (items.get(position).getThumbnailUrl() != null) {
            // start() runs before the request and stop() runs from both callbacks, so stop() is
            // reached on either outcome of the load.
            holder.loadingIndicator.start();
            Picasso.with(activity)
                    .load(items.get(position).getThumbnailUrl())
                    .fit()
                    .centerCrop()
                    .into(holder.thumbnail, new Callback() {
                        @Override
                        public void onSuccess() {
                            holder.loadingIndicator.stop();
                        }

                        @Override
                        public void onError() {
                            holder.loadingIndicator.stop();
                        }
                    });
        }

        // The listener captures the position this row was bound with and reports it to
        // itemClickListener, which MainActivity sets to itself.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * RecyclerView passes back holders built by createRowHolder, so the cast to this adapter's
     * ViewHolder holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    /**
     * Inflates the row without attaching it, since RecyclerView attaches rows itself; viewType is
     * ignored because every row uses the one layout.
     */
    public ViewHolder createRowHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_subrow, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Caches a row's child views once per inflated row, so later binds reuse them instead of
     * looking them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView thumbnail;
        public TextView titleView;
        public RotateLoading loadingIndicator;

        public ViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.parentPanel);
            thumbnail = (ImageView) itemView.findViewById(R.id.image);
            titleView = (TextView) itemView.findViewById(R.id.foldername);
            loadingIndicator = (RotateLoading) itemView.findViewById(R.id.rotateloading);
        }
    }
}
