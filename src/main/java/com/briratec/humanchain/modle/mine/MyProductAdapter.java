/*
 * Paged RecyclerView adapter for ProductBean.PostBean items. setProList merges each fetched page
 * into mList, advances page when a full page of top items arrives, and sets the footer to TheEnd
 * when fewer arrive; getLastId returns page as the next request key. Content rows inflate
 * product_item, and header and footer views reuse ViewHolder with absent fields left null. Each
 * bound row shows title, image, comment count and a status badge, and carries its bean as tag for
 * the shared click listener.
 */
package com.briratec.humanchain.modle.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.ProductBean;
import com.briratec.humanchain.modle.mine.otheruser.BaseHeaderAndFootViewAdapter;
import com.briratec.humanchain.widget.GlideCircleTransform;
import com.briratec.humanchain.widget.LoadingFooter;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class MyProductAdapter extends BaseHeaderAndFootViewAdapter<MyProductAdapter.ViewHolder> {
    /**
     * All loaded pages in order; only setProList changes it.
     */
    List<ProductBean.PostBean> mList = new ArrayList<>();
    /**
     * One-based; while it is 1 the next setProList replaces the list instead of appending, so
     * setting it back to 1 refreshes.
     */
    public int page = 1;
    /**
     * One listener is shared by every row; the row's tag tells it which item was clicked.
     */
    private View.OnClickListener mProClickListener;

    public MyProductAdapter(Context context) {
        super(context);
    }

    public void setProClickLis(View.OnClickListener lis) {
        mProClickListener = lis;
    }

    /**
     * With top = 10 and page = 1, a list of 10 clears old items, adds 10 and sets page to 2; a
     * next list of 4 appends (14 total), leaves page at 2 and sets the footer to TheEnd.
     */
    public void setProList(List<ProductBean.PostBean> mpageList) {
        if (mList == null) {
            setFooterViewStatus(LoadingFooter.State.Loading);
        }
        // Resetting the footer to Loading clears a TheEnd state left from earlier loading.
        if (page == 1) {
            mList.clear();
            setFooterViewStatus(LoadingFooter.State.Loading);
        }
        mList.addAll(mpageList);

        // Without a footer view page never advances, so every call replaces the list.
        if (mFooterView != null) {
            // Only an exact full page advances; a list longer than top matches neither branch.
            if (mpageList.size() == top) {
                page++;
            }
            if (mpageList.size() < top) {
                setFooterViewStatus(LoadingFooter.State.TheEnd);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getContentViewType(int position) {
        return -1;
    }

    @Override
    public ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.product_item, parent, false));
    }

    @Override
    public ViewHolder onHeaderAndFootViewHolder(View mfView, int viewTpe) {
        // Header and footer views are wrapped as they are; their missing ids leave holder fields
        // null.
        return new ViewHolder(mfView);
    }

    @Override
    public int getContentCount() {
        return mList.size();
    }

    @Override
    public String getLastId() {
        // The page number as text, such as "2" after one full first page.
        return String.valueOf(page);
    }

    @Override
    public void onBindContentViewHolder(final ViewHolder holder, int position) {
        ProductBean.PostBean unBean = mList.get(position);
        holder.mTvTitle.setText(unBean.getTitle());
        // Loads the image asynchronously into mImgPic through a GlideCircleTransform built with
        // context and 5.
        Glide.with(context).load(unBean.getBlog_image_src()).transform(new GlideCircleTransform(context, 5)).into(holder.mImgPic);
        holder.mTvCommentCount.setText(String.valueOf(unBean.getComments_count()) + "评");
        // The shared listener gets the clicked bean back through getTag.
        holder.mLyItem.setTag(unBean);
        holder.mLyItem.setOnClickListener(mProClickListener);
        // 1 不通过 2待审核 3 通过
        int status = unBean.getStatus();
        // A status other than 1, 2 or 3 leaves the badge as the recycled holder last showed it.
        switch (status) {
            case 1:
                holder.mImgStatus.setVisibility(View.VISIBLE);
                holder.mImgStatus.setImageResource(R.mipmap.ic_no_pass);
                break;
            case 2:
                holder.mImgStatus.setVisibility(View.VISIBLE);
                holder.mImgStatus.setImageResource(R.mipmap.ic_checking);
                break;
            case 3:
                // Hiding the badge is needed because a recycled holder may still show one from an
                // earlier row.
                holder.mImgStatus.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Every field is nullable because header and footer views may lack these ids.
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
        @BindView(R.id.tv_collect_count)
        @Nullable
        TextView mTvCollectCount;
        @BindView(R.id.img_add_colloect)
        @Nullable
        ImageView mImgAddColloect;
        @BindView(R.id.img_un_colloect)
        @Nullable
        ImageView mImgUnCollect;
        @BindView(R.id.tv_title)
        @Nullable
        TextView mTvTitle;
        @BindView(R.id.img_pic)
        @Nullable
        ImageView mImgPic;
        @BindView(R.id.tv_comment_count)
        @Nullable
        TextView mTvCommentCount;
        @BindView(R.id.ly_item)
        @Nullable
        RelativeLayout mLyItem;
        @BindView(R.id.img_status)
        @Nullable
        ImageView mImgStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs MyProductAdapter$ViewHolder_ViewBinding, which uses optional lookups for every
            // field.
            ButterKnife.bind(this, itemView);
        }
    }
}
