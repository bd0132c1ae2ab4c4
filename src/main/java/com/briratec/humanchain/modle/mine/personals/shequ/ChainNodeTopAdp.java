/*
 * Renders the horizontal header cards for chain records. Each card loads an image with Glide,
 * fills in the owner, timestamp, fingerprint and block number, and tints a divider line by the
 * record's stored position. A tap first reports the position and record to the registered
 * listener. Then, if that position equals the one last stored through setClick, it swaps the
 * card's front and back panels with a 400 ms flip. OtherChainAct's listener toggles the record's
 * showBack flag and calls setClick before this comparison runs, so a tap flips the card it hit.
 */
package com.briratec.humanchain.modle.mine.personals.shequ;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.ChainNodeBean;
import com.briratec.humanchain.utils.AnimUtil;
import com.briratec.humanchain.utils.DisplayUtils;
import com.briratec.humanchain.widget.NewRoundImageView;
import com.briratec.humanchain.widget.RoundCornersTransformation;

public class ChainNodeTopAdp extends BaseQuickAdapter<ChainNodeBean, BaseViewHolder> {
    /**
     * Written after each flip as the opposite of the side just shown; the flip itself decides the
     * side from the record's showBack flag.
     */
    boolean mIsShowBack = false;
    /**
     * Position last passed to setClick, 0 until then; a tap flips a card only when the card's
     * stored position equals this value.
     */
    int mPosition ;
    /**
     * item点击事件
     */
    private OnItemClickListener onItemClickListener;
    public ChainNodeTopAdp() {
        super(R.layout.data_top_headerview_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChainNodeBean item) {
        NewRoundImageView imgView = helper.getView(R.id.img_pic);
        RoundCornersTransformation mTransformation = new RoundCornersTransformation(mContext, DisplayUtils.dp2px(mContext, 5), RoundCornersTransformation.CornerType.TOP);
        Glide.with(mContext).load(item.getImg_src()).into(imgView);
        helper.setText(R.id.tv_title, item.getOwner());
        helper.setText(R.id.tv_time, item.getTimestamp());
        helper.setText(R.id.tv_signater, item.getFinger_print());
        helper.setText(R.id.tv_id, item.getBlocknum() + "");
        helper.setText(R.id.tv_singater, item.getFinger_print());

        View view = helper.getView(R.id.view_line);
        // The record's stored position, numbered from 0 by the loader, drives both the divider
        // colour and the click comparison; it is final so the click listener can capture it.
        final int pos = item.getPosition();
        if (pos % 2 == 0) {
            view.setBackgroundResource(R.drawable.line_deep_blue_bg_shape);
        } else {
            view.setBackgroundResource(R.drawable.line_light_blue_bg_shape);
        }

        RelativeLayout itemLayout = (RelativeLayout) helper.getView(R.id.ly_item);
        final LinearLayout mLyBack = (LinearLayout) helper.getView(R.id.ly_back);
        final LinearLayout mLyFront = (LinearLayout) helper.getView(R.id.ly_front);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the position check so it can update mPosition and the
                // record's showBack flag, which the check below reads.
                if (onItemClickListener != null)
                onItemClickListener.onItemClick(pos,item);
                if (mPosition == pos){
                    // If showBack is true after the listener toggled it, the back panel becomes
                    // visible and animates in over the front; otherwise the front comes back.
                    if (item.isShowBack()) {                     // 显示背面
                        mLyBack.setVisibility(View.VISIBLE);
                        mLyFront.setVisibility(View.GONE);
                        AnimUtil.FlipAnimatorXViewShow(mLyBack, mLyFront, 400);
                        mIsShowBack = false;
                    } else {                                            // 显示正面
                        mLyBack.setVisibility(View.GONE);
                        mLyFront.setVisibility(View.VISIBLE);
                        AnimUtil.FlipAnimatorXViewShow(mLyFront, mLyBack, 400);
                        mIsShowBack = true;
                    }
                }
            }
        });

    }

    /**
     * Sets the position of the card to flip; it has to be called from the item listener, before
     * the comparison in the click handler.
     */
    public void setClick(int pos){
        mPosition = pos;
    }
    
    public abstract static class OnItemClickListener {

        /**
         * item点击事件
         *
         * @param position 当前item的位置
         */
        public abstract void onItemClick(int position, ChainNodeBean entity);
    }

    /**
     * 设置item点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
