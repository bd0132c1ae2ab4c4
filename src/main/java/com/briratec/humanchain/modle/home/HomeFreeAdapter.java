/*
 * Feeds a RecyclerView list of MaterialBean rows, inflated from category_product_item, through a
 * base adapter that also deals with header and footer views. Callers replace the data with
 * setProList and register listeners for row taps and for the collect area. onBindContentViewHolder
 * fills each row and wires those listeners with the row's position and bean. setCollectionAction
 * marks one audio id for a single pending collect or uncollect display, which the next matching
 * bind consumes. Other rows show the collect flag carried in their bean.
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
import com.briratec.humanchain.utils.OnClickListener;
import com.briratec.humanchain.widget.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class HomeFreeAdapter extends BaseHeaderAndFootViewAdapter<HomeFreeAdapter.ViewHolder> {
    /**
     * Audio id waiting for a one-shot collect-state display. Empty or null means nothing is
     * pending.
     */
    private String mAudioId="";
    /**
     * Which display to show for mAudioId. Action.None suppresses it.
     */
    private Action mAction;
    private View.OnClickListener mProClickListener;
    private OnCollectClickListener onCollectClickListener;
    /**
     * Backing data. setProList refills this same list, so later changes to the caller's list do
     * not reach the adapter.
     */
    List<MaterialBean> mList = new ArrayList<>();
    private HomeFreeAdapter.OnItemClickListener onItemClickListener;

    public HomeFreeAdapter(Context context) {
        super(context);
    }

    public void setProClickLis(View.OnClickListener lis) {
        mProClickListener = lis;
    }
    public void setOnItemClickListener(HomeFreeAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnCollectClickListener(OnCollectClickListener onCollectClickListener) {
        this.onCollectClickListener = onCollectClickListener;
    }

    /**
     * Clears the list, then adds everything, so passing an empty list empties the adapter.
     * notifyDataSetChanged then redraws every row.
     */
    public void setProList(List<MaterialBean> mList) {
        this.mList.clear();
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Triggers no redraw itself. The marker takes effect the next time the row whose audio id
     * matches is bound.
     */
    public void setCollectionAction(String audioId, Action action) {
        mAudioId = audioId;
        mAction = action;
    }

    @Override
    public ViewHolder onCreateContentViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the parent so the row gets layout params, but does not attach it, since
        // RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.category_product_item, viewGroup, false));
    }

    @Override
    public ViewHolder onHeaderAndFootViewHolder(View view, int i) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindContentViewHolder(ViewHolder viewHolder, int i) {
        final MaterialBean proDetailsBean = mList.get(i);
        // Fake bold makes the paint draw the title heavier without needing a bold typeface.
        viewHolder.mTvTitle.getPaint().setFakeBoldText(true);
        viewHolder.mTvTitle.setText(proDetailsBean.getTitle());
        // Loads the cover at a fixed 260x173 pixels through GlideCircleTransform.
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
        Glide.with(context)
                .load(proDetailsBean.getCover_image_src())
                .transform(new GlideCircleTransform(context,5))
                .override(260, 173)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.mImgPic);
        viewHolder.mTvDesc.setText(proDetailsBean.getDesc());
        // Counts are turned into text, by concatenation or String.valueOf, before reaching
        // setText. The album count gets a fixed suffix.
        viewHolder.mTvAllNum.setText(proDetailsBean.getAlbumCount() + "集");
        viewHolder.mTvCollectCount.setText(proDetailsBean.getCollect_count() + "");
        viewHolder.mTvLiuLanCount.setText(proDetailsBean.getPaly_count() + "");
        viewHolder.mTvAuthorName.setText(proDetailsBean.getAuthor_name());
        viewHolder.mTvCommentCount.setText(String.valueOf(proDetailsBean.getComments_count()));
        // The bean is stored as the row's tag, so a shared listener can tell from the view which
        // item was tapped.
        viewHolder.mLyItem.setTag(proDetailsBean);
        viewHolder.mLyItem.setOnClickListener(mProClickListener);
        String audioId = String.valueOf(proDetailsBean.getAudio_id());
        // The pending marker overrides the bean's own flag only when three things hold: it is
        // non-empty, it equals this row's audio id as text, and the action is not None. Example:
        // after setCollectionAction("42", Action.Collect), the row whose getAudio_id() is 42 shows
        // the collected icon and plays the animation. Any action other than Collect shows the add
        // icon.
        if (!TextUtils.isEmpty(mAudioId) && mAudioId.equals(audioId) && mAction != Action.None) {
            if (mAction == Action.Collect) {
                viewHolder.mImgUnCollect.setVisibility(View.VISIBLE);
                viewHolder.mImgAddColloect.setVisibility(View.GONE);
                AnimUtil.addCollectAnim(viewHolder.mImgUnCollect);
            } else {
                viewHolder.mImgUnCollect.setVisibility(View.GONE);
                viewHolder.mImgAddColloect.setVisibility(View.VISIBLE);
            }
            // Clearing the marker makes the display one-shot. A later rebind of that row falls
            // back to getIsCollect and does not replay the animation.
            mAudioId = null;
        } else if (proDetailsBean.getIsCollect() == 1) {
            viewHolder.mImgUnCollect.setVisibility(View.VISIBLE);
            viewHolder.mImgAddColloect.setVisibility(View.GONE);
        } else {
            viewHolder.mImgUnCollect.setVisibility(View.GONE);
            viewHolder.mImgAddColloect.setVisibility(View.VISIBLE);
        }
        // A new listener is made on each bind so it captures this row's position and bean. Taps do
        // nothing while no collect listener is set.
        viewHolder.mLyCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCollectClickListener != null) {
                    onCollectClickListener.onCollectClick(i, proDetailsBean);
                }
            }
        });
        // Row taps report the position and bean to onItemClickListener, or are ignored while it is
        // null.
        viewHolder.mLyItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(i, proDetailsBean);
                }
            }
        });
    }

    @Override
    public String getLastId() {
        return null;
    }

    @Override
    public int getContentViewType(int position) {
        // All content rows share the single view type -1.
        return -1;
    }

    @Override
    public int getContentCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @Nullable
        @BindView(R.id.tv_author_name)
        TextView mTvAuthorName;
        @Nullable
        @BindView(R.id.tv_all_num)
        TextView mTvAllNum;
        @Nullable
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        @Nullable
        @BindView(R.id.tv_liulan_count)
        TextView mTvLiuLanCount;
        @Nullable
        @BindView(R.id.tv_collect_count)
        TextView mTvCollectCount;
        @Nullable
        @BindView(R.id.img_add_colloect)
        ImageView mImgAddColloect;
        @Nullable
        @BindView(R.id.img_un_colloect)
        ImageView mImgUnCollect;
        @Nullable
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @Nullable
        @BindView(R.id.img_pic)
        ImageView mImgPic;
        @Nullable
        @BindView(R.id.ly_item)
        RelativeLayout mLyItem;
        @Nullable
        @BindView(R.id.tv_comment_count)
        TextView mTvCommentCount;
        @Nullable
        @BindView(R.id.ly_collect)
        LinearLayout mLyCollect;



        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * These are abstract classes rather than interfaces, so callers subclass them, for instance
     * anonymously, and cannot pass a lambda.
     */
    public static abstract class OnCollectClickListener {
        public abstract void onCollectClick(int position, MaterialBean contentBean);
    }
    public static abstract class OnItemClickListener {
        public abstract void onItemClick(int position, MaterialBean contentBean);
    }
}
