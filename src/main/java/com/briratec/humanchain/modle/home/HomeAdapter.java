/*
 * Declares a RecyclerView adapter with view-type constants for carousel, travels and topic rows
 * and a BannerViewHolder that wraps an item view. It reports zero items from getItemCount, so
 * RecyclerView asks it to create or bind no rows.
 */
package com.briratec.humanchain.modle.home;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CAROUSEL = 0;
    private static final int TYPE_TRAVELS = 1;
    private static final int TYPE_TOPIC = 2;

    @Override
    public int getItemCount() {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    }

    /**
     * Holds only the item view it is given; the superclass keeps it as itemView.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder{
        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }

}
