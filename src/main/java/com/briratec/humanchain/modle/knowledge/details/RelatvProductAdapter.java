/*
 * Shows BlogBean entries as rows with a title, image, author name, comment and view counts and a
 * time, built on a base adapter that also handles header and footer views. setProList replaces the
 * whole list and refreshes it. For content rows the base class calls getContentCount,
 * getContentViewType, onCreateContentViewHolder and onBindContentViewHolder, and for header and
 * footer views it calls onHeaderAndFootViewHolder. A row tap goes to the OnItemClickListener
 * together with the row's position and bean.
 */
package com.briratec.humanchain.modle.knowledge.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.modle.mine.otheruser.BaseHeaderAndFootViewAdapter;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.widget.GlideCircleTransform;
import com.briratec.humanchain.widget.NewRoundImageView;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class RelatvProductAdapter extends BaseHeaderAndFootViewAdapter<RelatvProductAdapter.ViewHolder> {
    /**
     * Owned by the adapter: setProList copies the caller's entries into it, so later changes to
     * the caller's list do not show here.
     */
    List<BlogBean> mList = new ArrayList<>();
    /**
     * Nothing in this class changes page; getLastId hands it out as text, so page 1 is reported as
     * "1".
     */
    public int page = 1;//分页参数
    /**
     * Stays null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public RelatvProductAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Clears and then adds, so an empty list empties the adapter; a null list makes addAll throw.
     */
    public void setProList(List<BlogBean> userTabWorkBeans) {
        mList.clear();
        mList.addAll(userTabWorkBeans);
        notifyDataSetChanged();
    }

    /***创建ViewHolder*/
    @Override
    public ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent supplies the layout params, and attachToRoot false leaves attaching
        // the view to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.relative_product_item, parent, false));
    }

    /*****创建头尾*/
    @Override
    public ViewHolder onHeaderAndFootViewHolder(View itemView, int viewType) {
        // Header and footer views use the same holder type; ButterKnife's optional lookups leave
        // the row fields null when those views lack the ids.
        return new ViewHolder(itemView);
    }

    /***数据于视图绑定*/
    @Override
    public void onBindContentViewHolder(ViewHolder holder, int position) {

        // The position must fall within mList, or get throws.
        BlogBean data = mList.get(position);
        // Both branches set a color so that a recycled holder never keeps the color of the row it
        // showed before.
        if (data.isRead()){
            holder.mTvTitle.setTextColor(ColorUtil.getMyColor(context, R.color.color_b0));
        }else {
            holder.mTvTitle.setTextColor(ColorUtil.getMyColor(context, R.color.color_3e));
        }
        holder.mTvTitle.getPaint().setFakeBoldText(true);
        holder.mTvTitle.setText(data.getTitle());

        Glide.with(context).load(data.getBlog_image_src()).transform(new GlideCircleTransform(context,5)).into(holder.mImgPic);
        holder.mTvAuthorName.setText(data.getUser_name());


        // String.valueOf turns the numeric counts into text before they are shown.
        holder.mTvCommentCount.setText(String.valueOf(data.getComments_count()));
        holder.mTvLiuLanCount.setText(String.valueOf(data.getView_count()));

        holder.mTvTime.setText(data.getUpdated_at());


        // Puts the bean on the row view as a tag; nothing in this class reads it back.
        holder.mLyItem.setTag(data);
        // A new listener is created on every bind and captures this bind's position and bean, so a
        // tap reports the values from the latest bind.
        holder.mLyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(position,data);
                }

            }
        });

    }

    @Override
    public String getLastId() {
        // Turns page into a string, so page 3 gives "3".
        return String.valueOf(page);
    }

    /**
     * @return 内容数量
     */
    @Override
    public int getContentCount() {
        return mList.size();
    }

    /**
     * @return -1
     */
    @Override
    public int getContentViewType(int position) {
        // Every content row reports the same view type, so all rows come from one layout.
        return -1;
    }

    /**
     * Each field may be null because the binding looks the views up as optional.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_author_name)
        @Nullable
        TextView mTvAuthorName;

        @BindView(R.id.tv_all_num)
        @Nullable
        TextView mTvAllNum;

        @BindView(R.id.tv_desc)
        @Nullable
        TextView mTvDesc;


        @BindView(R.id.tv_liulan_count)
        @Nullable
        TextView mTvLiuLanCount;

        @BindView(R.id.tv_time)
        @Nullable
        TextView mTvTime;

        @BindView(R.id.tv_title)
        @Nullable
        TextView mTvTitle;

        @BindView(R.id.img_pic)
        @Nullable
        NewRoundImageView mImgPic;

        @BindView(R.id.tv_comment_count)
        @Nullable
        TextView mTvCommentCount;

        @BindView(R.id.ly_item)
        @Nullable
        RelativeLayout mLyItem;


        public ViewHolder(View inflate) {
            super(inflate);

            // Fills the annotated fields from the given view through the generated binding class.
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * The listener has one abstract method; callers subclass it, usually anonymously.
     */
    public static abstract class OnItemClickListener {

        public abstract void onItemClick(int position, BlogBean blog);

    }
}
