/*
 * Feeds HomeBean.FeaturedFree entries to a RecyclerView, inflating item_coverflow for each row and
 * filling its title and a Glide-loaded cover. setList swaps the backing list and asks for a full
 * redraw; setPosition only records a value.
 */
package com.briratec.humanchain.modle.home;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.HomeBean;

import java.util.List;

public class RecyclerCoverFlowAdapter extends RecyclerView.Adapter<RecyclerCoverFlowAdapter.ViewHolder> {

    List<HomeBean.FeaturedFree> mList;
    Context context;

    int mPosition;

    /**
     * Replaces the list reference and calls notifyDataSetChanged, because the whole content may
     * differ and no finer change is known.
     */
    public void setList(List<HomeBean.FeaturedFree> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    RecyclerCoverFlowAdapter(Context context, List<HomeBean.FeaturedFree> mList) {
        super();
        this.context = context;
        this.mList = mList;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_coverflow, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Position is reduced modulo the list size; since getItemCount returns that size, the
        // position is already below it, e.g. 2 of 5 stays 2. An empty list gives zero items, so
        // binding is never reached.
        viewHolder.text.setText(mList.get(i % mList.size()).getTitle());
        Glide.with(context).load(mList.get(i % mList.size()).getCover_image_src()).into(viewHolder.img);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * Looks up the title and image views once per inflated row so that every bind reuses them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView img;


        public ViewHolder(View view) {
            super(view);

            text = (TextView) view.findViewById(R.id.txt_title);
            img = (ImageView) view.findViewById(R.id.img);
        }
    }
}
