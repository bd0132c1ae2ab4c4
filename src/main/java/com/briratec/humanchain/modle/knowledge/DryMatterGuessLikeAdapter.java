/*
 * Binds one recommended-user card per item: the name, a circular avatar, and a follow button whose
 * text, color and background follow the item's follow status. Taps on the follow button and on the
 * avatar go to listeners set from outside, and each listener receives the card's position and
 * item. With no listener set, a tap does nothing.
 */
package com.briratec.humanchain.modle.knowledge;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.DryMatterBean;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.GlideCircleTransforms;

import java.util.List;

public class DryMatterGuessLikeAdapter extends BaseQuickAdapter<DryMatterBean.DataBean.ObjectDataBean, BaseViewHolder> {

    public DryMatterGuessLikeAdapter(@Nullable List<DryMatterBean.DataBean.ObjectDataBean> data) {
        super(R.layout.user_like_item_view, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DryMatterBean.DataBean.ObjectDataBean item) {

        ImageView imgUserHead = helper.getView(R.id.img_user_head);

        ImageView btnRemove = helper.getView(R.id.btn_remove);

        helper.setText(R.id.tv_name, item.getAuthor_name());

        TextView tvFollow = helper.getView(R.id.btn_status);

        // Glide loads the avatar through a circular transform and shows the default head image
        // until it arrives.
        Glide.with(mContext).load(item.getAuthor_image_src())
                .transform(new GlideCircleTransforms(mContext))
                .placeholder(R.mipmap.ic_user_head_default)
                .into(imgUserHead);

        //关注状态:0 未关注,1、2 已关注
        switch (item.getFollow_status()) {
            case 0:
                tvFollow.setText("+关注");
                tvFollow.setTextColor(ColorUtil.getMyColor(mContext, R.color.white));
                tvFollow.setBackgroundResource(R.drawable.btn_all_blue_bg_shape);
                break;
            case 1:
            case 2:
                tvFollow.setText("已关注");
                tvFollow.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_66));
                tvFollow.setBackgroundResource(R.drawable.button_state_gray_bg_shape);
                break;
        }

        // Position is taken at bind time and kept by both click handlers, so a tap reports the
        // position the card had when it was last bound.
        final int position = helper.getLayoutPosition();
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFollowListener != null) {
                    onFollowListener.onFollowClick(position,item);
                }
            }
        });

        imgUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHeadClickLListener != null) {
                    onHeadClickLListener.onHeadClickLClick(position,item);
                }
            }
        });


    }

    /**
     * Each listener stays null until its setter is called; the follow and avatar click handlers
     * check theirs for null before calling it.
     */
    private OnFollowListener onFollowListener;
    private OnRemoveListener onRemoveListener;
    private OnHeadClickLListener onHeadClickLListener;

    //关注
    public void setOnFollowListeners(OnFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }

    //删除
    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    //点击头像
    public void setOnHeadClickListener(OnHeadClickLListener onHeadClickLListener) {
        this.onHeadClickLListener = onHeadClickLListener;
    }


    /**
     * Listener types are abstract classes, so callers supply them as anonymous subclasses, as
     * DryMatterAdapter does.
     */
    public static abstract class OnFollowListener {
        public abstract void onFollowClick(int position, DryMatterBean.DataBean.ObjectDataBean objectDataBean);
    }

    public static abstract class OnRemoveListener {
        public abstract void onRemoveClick(int position, DryMatterBean.DataBean.ObjectDataBean objectDataBean);
    }

    public static abstract class OnHeadClickLListener {
        public abstract void onHeadClickLClick(int position, DryMatterBean.DataBean.ObjectDataBean objectDataBean);
    }

}
