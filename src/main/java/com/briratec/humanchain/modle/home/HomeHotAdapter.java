/*
 * Shows HomeBean.Columns topics as image tiles from the item_hot layout, on top of a base adapter
 * that also deals with header and footer views. setTopicList replaces the data and redraws.
 * onBindContentViewHolder loads each topic's image and sends taps on the tile to the listener set
 * by setOnItemClickListener, together with the position and topic. Rows differ only in whether the
 * separator line keeps its space.
 */
package com.briratec.humanchain.modle.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.HomeBean;
import com.briratec.humanchain.modle.mine.otheruser.BaseHeaderAndFootViewAdapter;
import com.briratec.humanchain.utils.DisplayUtils;
import com.briratec.humanchain.widget.NewRoundImageView;
import com.briratec.humanchain.widget.ProportionRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class HomeHotAdapter extends BaseHeaderAndFootViewAdapter<HomeHotAdapter.ViewHolder> {
    /**
     * Refilled in place by setTopicList. The caller's list itself is not kept.
     */
    List<HomeBean.Columns> mList = new ArrayList<>();
    private View.OnClickListener topicClickItem;
    private HomeHotAdapter.OnItemClickListener onItemClickListener;

    public HomeHotAdapter(Context context) {
        super(context);
    }

    public void setTopicList(List<HomeBean.Columns> mList) {
        this.mList.clear();
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }
    public void setTopicClickLis(View.OnClickListener clickListener) {
        topicClickItem = clickListener;
    }

    @Override
    public ViewHolder onCreateContentViewHolder(ViewGroup viewGroup, int viewType) {
        // Not attached at inflate time, because RecyclerView attaches the row.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot, viewGroup, false));
    }

    @Override
    public ViewHolder onHeaderAndFootViewHolder(View view, int i) {
        // Header and footer views reuse this holder. The optional bindings leave any ids they lack
        // null.
        return new ViewHolder(view);
    }

    @Override
    public void onBindContentViewHolder(ViewHolder viewHolder, final int position) {
        final HomeBean.Columns topic = mList.get(position);
        int itemWidth = (DisplayUtils.dp2px(context, 120));
        int itemHeight = (DisplayUtils.dp2px(context, 80));
        // Decodes the image at a fixed 272x192 pixels and keeps both the source and the resized
        // form in the disk cache.
        Glide.with(context)
                .load(topic.getImage_src())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(272,192)
                .into(viewHolder.mImgTopic);
        // The topic is stored as the tile's tag so code holding only the view can read it.
        viewHolder.mLyItem.setTag(topic);
        viewHolder.mLyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(position,topic);
                }
            }
        });
        // The last row uses INVISIBLE, which keeps the line's space. Other rows use GONE, so the
        // line takes no room. Example: with 3 topics, only position 2 keeps the space.
        if (position==mList.size()-1){
            viewHolder.mLine.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.mLine.setVisibility(View.GONE);
        }
    }

    @Override
    public String getLastId() {
        return null;
    }

    @Override
    public int getContentViewType(int position) {
        // Every content row uses the same view type, -1.
        return -1;
    }

    @Override
    public int getContentCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.img_topic)
        NewRoundImageView mImgTopic;
        @Nullable
        @BindView(R.id.ly_items)
        ProportionRelativeLayout mLyItem;
        @Nullable
        @BindView(R.id.line)
        View mLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Tile taps are delivered only to the listener set here, and are ignored while it is null.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * An abstract class, so callers must subclass it rather than pass a lambda.
     */
    public static abstract class OnItemClickListener {
        public abstract void onItemClick(int position, HomeBean.Columns contentBean);
    }
}
