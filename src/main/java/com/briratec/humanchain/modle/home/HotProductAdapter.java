/*
 * Shows a paged list of MaterialBean items as cards with a title, a cover, counts and a collect
 * toggle, built on a base adapter that adds header and footer rows. Callers feed batches through
 * setProList, which uses the public page counter and the inherited top size to decide whether more
 * pages remain; getLastId reports the page back. After a collect change, setCollectionAction marks
 * one audio id so that row's next bind shows the new state, after which rows follow each bean's
 * own flag.
 */
package com.briratec.humanchain.modle.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.Action;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.modle.mine.otheruser.BaseHeaderAndFootViewAdapter;
import com.briratec.humanchain.utils.AnimUtil;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.widget.LoadingFooter;
import com.briratec.humanchain.widget.NewRoundImageView;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class HotProductAdapter extends BaseHeaderAndFootViewAdapter<HotProductAdapter.ViewHolder> {

    /**
     * Every field is marked Nullable, so binding uses optional lookups, and a view missing from
     * the inflated layout stays null instead of failing.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        @Nullable
        TextView mTvTitle;
        @BindView(R.id.img_pic)
        @Nullable
        NewRoundImageView mImgPic;
        @BindView(R.id.tv_desc)
        @Nullable
        TextView mTvDesc;
        @BindView(R.id.tv_all_num)
        @Nullable
        TextView mTvAllNum;
        @BindView(R.id.tv_liulan_count)
        @Nullable
        TextView mTvLiuLanCount;
        @BindView(R.id.tv_collect_count)
        @Nullable
        TextView mTvCollectCount;
        @BindView(R.id.tv_author_name)
        @Nullable
        TextView mTvAuthorName;
        @BindView(R.id.img_un_colloect)
        @Nullable
        ImageView mImgUnCollect;
        @BindView(R.id.img_add_colloect)
        @Nullable
        ImageView mImgAddColloect;
        @BindView(R.id.ly_item)
        @Nullable
        RelativeLayout mLyItem;
        @BindView(R.id.tv_comment_count)
        @Nullable
        TextView mTvCommentCount;
        @BindView(R.id.ly_collect)
        @Nullable
        LinearLayout mLyCollect;
        @BindView(R.id.ly_content)
        @Nullable
        LinearLayout mLyContent;
        @BindView(R.id.ly_info)
        @Nullable
        RelativeLayout mLyInfo;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Audio id and action of the last collect change. Bind consumes them once, then resets the id
     * to null.
     */
    private String mAudioId = "";
    private Action mAction;

    List<MaterialBean> mList = new ArrayList<>();
    /**
     * Next page to request. setProList clears the list whenever this is 1, so a caller refreshes
     * by setting it back to 1 first.
     */
    public int page = 1;
    private View.OnClickListener mProClickListener;
    private HomeFreeAdapter.OnCollectClickListener onCollectClickListener;

    public HotProductAdapter(Context context) {
        super(context);
    }

    public void setProClickLis(View.OnClickListener proClickLis) {
        this.mProClickListener = proClickLis;
    }

    public void setOnCollectClickListener(HomeFreeAdapter.OnCollectClickListener onCollectClickListener) {
        this.onCollectClickListener = onCollectClickListener;
    }

    public void setProList(List<MaterialBean> beanList) {
        if (mList == null) {
            setFooterViewStatus(LoadingFooter.State.Loading);
        }
        if (page == 1) {
            mList.clear();
            setFooterViewStatus(LoadingFooter.State.Loading);
        }
        mList.addAll(beanList);
        if (mFooterView != null) {
            // With a footer present, a full batch advances the page and a short one marks the end.
            // For example, a first batch of exactly top items replaces the list and moves page to
            // 2; a later, smaller batch is appended, sets the footer to TheEnd, and leaves page at
            // 2. Without a footer, page never advances.
            if (beanList.size() == top)
                page++;
            if (beanList.size() < top) {
                setFooterViewStatus(LoadingFooter.State.TheEnd);
            }
        }
        notifyDataSetChanged();
    }

    public void setCollectionAction(String audioId, Action action) {
        mAudioId = audioId;
        this.mAction = action;
    }


    @Override
    public HotProductAdapter.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View dynamicView = LayoutInflater.from(context).inflate(R.layout.category_product_item, parent, false);
        HotProductAdapter.ViewHolder holder = new HotProductAdapter.ViewHolder(dynamicView);
        return holder;
    }

    @Override
    public HotProductAdapter.ViewHolder onHeaderAndFootViewHolder(View view, int viewType) {
        return new HotProductAdapter.ViewHolder(view);
    }

    @Override
    public int getContentViewType(int position) {
        // Every content row reports the same view type, -1.
        return -1;
    }

    @Override
    public void onBindContentViewHolder(HotProductAdapter.ViewHolder holder, final int position) {
        // Content rows expect category_product_item to supply every bound id; a field left null by
        // the optional binding would throw here.
        MaterialBean bean = mList.get(position);
        holder.mLyContent.setBackgroundColor(ColorUtil.getMyColor(context, R.color.color_f9));
        holder.mTvTitle.getPaint().setFakeBoldText(true);
        holder.mTvTitle.setText(bean.getTitle());

        // Glide decodes the cover at 288 by 192 pixels and caches both the source and the resized
        // image on disk.
        Glide.with(context)
                .load(bean.getCover_image_src())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(288, 192)
                .into(holder.mImgPic);
        //显示概述
        holder.mTvDesc.setText(bean.getDesc());
        //显示集数
        holder.mTvAllNum.setText(bean.getAlbumCount() + "集");
        //显示收藏数
        holder.mTvCollectCount.setText(bean.getCollect_count() + "");
        //显示播放数
        holder.mTvLiuLanCount.setText(bean.getPaly_count() + "");
        //显示作者名称
        holder.mTvAuthorName.setText(bean.getAuthor_name());
        //评论数
        holder.mTvCommentCount.setText(String.valueOf(bean.getComments_count()));
        String audioId = String.valueOf(bean.getAudio_id());
        //刚执行过收藏或取消收藏的条目，只处理一次
        if (!TextUtils.isEmpty(mAudioId) && mAudioId.equals(audioId)
                && mAction != Action.None) {
            if (mAction == Action.Collect) {
                holder.mImgUnCollect.setVisibility(View.VISIBLE);
                holder.mImgAddColloect.setVisibility(View.GONE);
                AnimUtil.addCollectAnim(holder.mImgUnCollect);
            } else {
                holder.mImgUnCollect.setVisibility(View.GONE);
                holder.mImgAddColloect.setVisibility(View.VISIBLE);
            }
            mAudioId = null;
        } else if (bean.getIsCollect() == 1) {
            holder.mImgUnCollect.setVisibility(View.VISIBLE);
            holder.mImgAddColloect.setVisibility(View.GONE);
        } else {
            holder.mImgUnCollect.setVisibility(View.GONE);
            holder.mImgAddColloect.setVisibility(View.VISIBLE);
        }

        holder.mLyCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCollectClickListener != null) {
                    // position is captured when the row is bound, so the listener receives the
                    // index as it was at that bind.
                    onCollectClickListener.onCollectClick(position, bean);
                }
            }
        });
        // The bean rides on the row as its tag so the one shared click listener can tell which
        // item was tapped.
        holder.mLyItem.setTag(bean);
        holder.mLyItem.setOnClickListener(mProClickListener);
    }

    @Override
    public int getContentCount() {
        return mList.size();
    }

    @Override
    public String getLastId() {
        // The page number, as a string, serves as the paging cursor; after a full batch it is
        // already the next page to fetch.
        return String.valueOf(page);
    }
}
