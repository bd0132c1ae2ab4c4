package com.briratec.humanchain.modle.knowledge.comment;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.ProductDetailsBean;
import com.briratec.humanchain.utils.GlideCircleTransforms;

/**
 * Comments shown on the article details screen: avatar, name, message and time. A tap on the
 * avatar is reported to the listener with the comment.
 */
public class CommentAdp extends BaseQuickAdapter<ProductDetailsBean.PostBean.CommentsBean, BaseViewHolder> {

    private OnItemClickListener onItemClickListener;

    /**
     * No list is passed; the comments arrive later through setNewData
     * (ProductDetailsAct.updateComment).
     */
    public CommentAdp() {
        super(R.layout.audio_comment_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductDetailsBean.PostBean.CommentsBean item) {
        ImageView imgHead = helper.getView(R.id.img_user_head);
        helper.setText(R.id.tv_user_name, item.getUser_name());
        helper.setText(R.id.tv_content, item.getMessage());
        helper.setText(R.id.tv_time, item.getCreated_at());
        Glide.with(mContext).load(item.getUser_image_src()).transform(new GlideCircleTransforms(mContext)).into(imgHead);
        // A listener is set on every bind so a recycled avatar reports the comment it now shows.
        // item is final so the inner class can capture it.
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time; with none set, taps do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            }
        });
    }

    /**
     * Avatar taps; the comment carries the user id, name and avatar of its writer.
     */
    public interface OnItemClickListener {
        void onItemClick(ProductDetailsBean.PostBean.CommentsBean item);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
