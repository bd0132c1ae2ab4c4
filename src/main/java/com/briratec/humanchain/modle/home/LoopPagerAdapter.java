/*
 * Turns a list of MaterialBean into pages of a horizontal RecyclerView. onCreateViewHolder
 * inflates each page and sizes it from the pager's current width. onBindViewHolder fills the
 * title, loads the cover with Glide and attaches a tap handler, which hands the bound bean to the
 * listener set with setOnItemPagerClickLis.
 */
package com.briratec.humanchain.modle.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.widget.NewRoundImageView;

import java.util.List;

/**
 * Pages of the "hot sale" strip shown in a LoopRecyclerViewPager: one cover and title per
 * material. Each page is four fifths of the pager's width, so the neighbours show at the sides
 * (FMFragAdapter shrinks them as they move away from the centre). A tap reports the page's bean.
 */
public class LoopPagerAdapter extends RecyclerView.Adapter<LoopPagerAdapter.ViewHolder> {

    private Context mContext;
    private RecyclerView mPager;
    private List<MaterialBean> mList;
    private OnPagerItemClickListener onPagerItemClickListener;

    public LoopPagerAdapter(Context context, RecyclerView pager, List<MaterialBean> list) {
        mContext = context;
        mPager = pager;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent, but without attaching to it, gives the view layout params
        // from the parent, which the next lines change.
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_loop_pager_item, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Multiplying before dividing rounds only once in integer math: a pager 1001 px wide gives
        // 4004 / 5 = 800 px.
        params.width = mPager.getWidth() * 4 / 5;
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MaterialBean bean = mList.get(position);
        holder.mTvTitle.setText(bean.getTitle());
        Glide.with(mContext).load(bean.getCover_image_src()).into(holder.mImgPic);
        // The listener field is read when the tap happens, so a listener set after binding still
        // gets the taps.
        holder.itemView.setOnClickListener(v -> {
            if (onPagerItemClickListener != null) {
                onPagerItemClickListener.onPagerItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the pager shows no pages.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemPagerClickLis(OnPagerItemClickListener listener) {
        onPagerItemClickListener = listener;
    }

    /**
     * This is an abstract class, not an interface, so callers must pass an anonymous subclass
     * rather than a lambda.
     */
    public abstract static class OnPagerItemClickListener {
        public abstract void onPagerItemClick(MaterialBean bean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        NewRoundImageView mImgPic;
        TextView mTvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            mImgPic = itemView.findViewById(R.id.img_pic);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
