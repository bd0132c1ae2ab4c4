/*
 * Binds note rows: author avatar and name, time, the linked item's cover and title, a short and a
 * long copy of the note text, and a follow button. Taps on the item area, the follow button, the
 * expand button and the avatar go to four optional listeners, along with the row's bind-time
 * position and the note. Row state that must survive rebinding, the expanded flag and the follow
 * status, is kept on the RemarkBean, so callers change the bean and then notify the row.
 */
package com.briratec.humanchain.modle.knowledge;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entitys.RemarkBean;
import com.briratec.humanchain.utils.GlideCircleTransforms;
import com.briratec.humanchain.utils.OnClickListener;
import com.briratec.humanchain.widget.EndLoadMoreView;
import com.briratec.humanchain.widget.NewRoundImageView;

public class KnowledgeFragAdp extends BaseQuickAdapter<RemarkBean, BaseViewHolder> {
    /**
     * When true, the follow button is always hidden.
     */
    boolean mIsPersonal;

    public KnowledgeFragAdp(boolean isPersonal) {
        super(R.layout.knowledge_frag_item);
        mIsPersonal = isPersonal;
        // Custom footer used for the load-more states.
        setLoadMoreView(new EndLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, RemarkBean item) {
        // Captured at bind time, and the click handlers below report this value; it can go stale
        // if rows move before the next rebind.
        final int position = helper.getLayoutPosition();
        ImageView userHead = helper.getView(R.id.img_user_head);
        helper.setText(R.id.tv_user_name, item.getNote_user_name());
        helper.setText(R.id.tv_commit_time, item.getNote_time());
        NewRoundImageView newRoundImageView = helper.getView(R.id.img_cover);
        Glide.with(mContext).load(item.getCover_image_src()).into(newRoundImageView);
        helper.setText(R.id.tv_pro_title, item.getTitle());
        helper.setText(R.id.tv_content_long, item.getNote());
        // The avatar is cropped by GlideCircleTransforms and shows a default head image until it
        // loads; ALL caches both the source and the transformed image on disk.
        Glide.with(mContext)
                .load(item.getNote_user_image())
                .transform(new GlideCircleTransforms(mContext))
                .placeholder(R.mipmap.ic_user_head_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(userHead);
        TextView btnAll = helper.getView(R.id.btn_look_all);
        TextView textView = helper.getView(R.id.tv_status);
        // Only the first category name is used, because the loop breaks after one pass; for
        // example, category "A" and author "B" give "A | B". With no categories, only the author
        // name shows.
        if (item.getCategory_arr() != null && item.getCategory_arr().size() > 0) {
            for (RemarkBean.CategoryArr arr : item.getCategory_arr()) {
                helper.setText(R.id.tv_author_name, arr.getCategory_name() + " | " + item.getAuthor_name());
                break;
            }
        } else {
            helper.setText(R.id.tv_author_name, item.getAuthor_name());
        }
        /**0:未关注 1:已关注 2:粉丝*/
        int status = item.getNote_follow_status();
        // The follow button is hidden on personal lists and on the viewer's own notes, where
        // note_audio_id equals the logged-in user id (this needs a non-null note_audio_id).
        // Otherwise it is shown only for status 0.
        if (mIsPersonal) {
            textView.setVisibility(View.GONE);
        } else if (item.getNote_audio_id().equals(UserConfig.getUserId())) {//自己
            textView.setVisibility(View.GONE);
        } else {
            switch (status) {
                case 0:
                    textView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    textView.setVisibility(View.GONE);
                    break;
                case 2:
                    textView.setVisibility(View.GONE);
                    break;
            }
        }
        TextView short_content = helper.getView(R.id.tv_content_short);
        TextView long_content = helper.getView(R.id.tv_content_long);
        short_content.setText(item.getNote());
        // The expand button shows only when the note is longer than 63 characters; at 63 or fewer
        // it is hidden.
        if (short_content.getText().toString().length() > 63) {
            btnAll.setVisibility(View.VISIBLE);
        } else {
            btnAll.setVisibility(View.GONE);
        }

        // isLong, which the fragment toggles, decides which copy of the text is visible and which
        // label the button gets.
        if (item.isLong()) {
            long_content.setVisibility(View.VISIBLE);
            short_content.setVisibility(View.GONE);
            btnAll.setText("收起");
        } else {
            long_content.setVisibility(View.GONE);
            short_content.setVisibility(View.VISIBLE);
            btnAll.setText("展开");
        }

        final RelativeLayout relativeLayout = helper.getView(R.id.ly_pro_item);
        relativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onProClickListener != null) {
                    onProClickListener.onProClickClick(position, item);
                }
            }
        });

        final TextView tv_status = helper.getView(R.id.tv_status);
        tv_status.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFollowListener != null) {
                    onFollowListener.onFollowClick(position, item);
                }
            }
        });
        final TextView btn_all = helper.getView(R.id.btn_look_all);
        btn_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLookAllListener != null) {
                    onLookAllListener.onLookAllClick(position, item);
                }
            }
        });
        userHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHeadClickListener != null) {
                    onHeadClickListener.onHeadClickClick(position, item);
                }
            }
        });
    }

    /**
     * 列表展开监听回调
     */
    public abstract static class OnLookAllListener {
        /**
         * Each listener type is an abstract class with one callback, so callers pass an anonymous
         * subclass; while a listener is null, the matching tap does nothing.
         */
        public abstract void onLookAllClick(int position, RemarkBean bean);
    }

    private OnLookAllListener onLookAllListener;

    public void setOnLookAllListener(OnLookAllListener onLookAllListener) {
        this.onLookAllListener = onLookAllListener;
    }

    /**
     * 关注状态监听回调
     */
    public abstract static class OnFollowListener {
        public abstract void onFollowClick(int position, RemarkBean bean);
    }

    private OnFollowListener onFollowListener;

    public void setOnFollowListener(OnFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }

    /**
     * 关联产品点击监听回调
     */
    public abstract static class OnProClickListener {
        public abstract void onProClickClick(int position, RemarkBean bean);
    }

    private OnProClickListener onProClickListener;

    public void setOnProClickListener(OnProClickListener onProClickListener) {
        this.onProClickListener = onProClickListener;
    }


    /**
     * 头像点击监听回调
     */
    public abstract static class OnHeadClickListener {
        public abstract void onHeadClickClick(int position, RemarkBean bean);
    }

    private OnHeadClickListener onHeadClickListener;

    public void setOnHeadClickListener(OnHeadClickListener onHeadClickListener) {
        this.onHeadClickListener = onHeadClickListener;
    }
}
