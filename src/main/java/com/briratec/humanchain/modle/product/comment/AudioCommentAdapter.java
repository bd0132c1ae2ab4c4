/*
 * Binds each comment bean into an audio_comment_item row, showing user name, message and creation
 * time as text and loading the avatar with Glide through a circle transform. Tapping the avatar
 * passes that row's comment to the listener set through setOnItemClickListener, and the tap does
 * nothing while none is set. The constructor swaps the load-more footer for EndLoadMoreView, so
 * every paging screen using this adapter ends with that view.
 */
package com.briratec.humanchain.modle.product.comment;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.ProductDetailsBean;
import com.briratec.humanchain.modle.knowledge.comment.CommentAdp;
import com.briratec.humanchain.utils.GlideCircleTransforms;
import com.briratec.humanchain.widget.EndLoadMoreView;

public class AudioCommentAdapter extends BaseQuickAdapter<ProductDetailsBean.PostBean.CommentsBean, BaseViewHolder> {
    /**
     * Typed by CommentAdp's listener, whose onItemClick takes only the comment, not by the nested
     * class declared below; null until a screen sets it, which is why the click handler checks it.
     */
    private CommentAdp.OnItemClickListener onItemClickListener;

    public AudioCommentAdapter() {
        super(R.layout.audio_comment_item);
        setLoadMoreView(new EndLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductDetailsBean.PostBean.CommentsBean item) {
        ImageView imgHead = helper.getView(R.id.img_user_head);
        helper.setText(R.id.tv_user_name, item.getUser_name());
        helper.setText(R.id.tv_content, item.getMessage());
        helper.setText(R.id.tv_time, item.getCreated_at());
        // mContext is supplied by BaseQuickAdapter; the circle transform is applied to every
        // avatar, whatever size the source image has.
        Glide.with(mContext).load(item.getUser_image_src()).transform(new GlideCircleTransforms(mContext)).into(imgHead);
        // A fresh listener is set on every bind because rows are recycled; the captured item is
        // always the comment this row currently shows.
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            }
        });
    }



    public abstract static class OnItemClickListener {
        public abstract void onItemClick(int position, ProductDetailsBean.PostBean.CommentsBean item);
    }

    public void setOnItemClickListener(CommentAdp.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



}
