/*
 * Fills each comment row from a CommentsBean. The constructor takes no list, so rows appear only
 * once data is set on the adapter.
 */
package com.briratec.humanchain.modle.knowledge.comment;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.ProductDetailsBean;
import com.briratec.humanchain.utils.GlideCircleTransforms;

/**
 * All comments of an item on the comment list screen: avatar, name, message and time.
 */
public class CommentMoreAdp extends BaseQuickAdapter<ProductDetailsBean.PostBean.CommentsBean, BaseViewHolder> {

    public CommentMoreAdp() {
        // Uses the same row layout as CommentAdp, but sets no tap handler on the avatar.
        super(R.layout.audio_comment_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailsBean.PostBean.CommentsBean item) {
        ImageView imgHead = helper.getView(R.id.img_user_head);
        helper.setText(R.id.tv_user_name, item.getUser_name());
        helper.setText(R.id.tv_content, item.getMessage());
        helper.setText(R.id.tv_time, item.getCreated_at());
        // Glide loads the avatar and crops it to a circle with GlideCircleTransforms.
        Glide.with(mContext).load(item.getUser_image_src()).transform(new GlideCircleTransforms(mContext)).into(imgHead);
    }
}
