/*
 * Binds each object-data entry of a dry-matter response into a list row: title, view count
 * followed by "人看过", author name, and a cover image loaded with Glide. A tap on the row container
 * goes to an optional inside-list listener together with the row's position.
 */
package com.briratec.humanchain.modle.knowledge;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.DryMatterBean;
import com.briratec.humanchain.widget.NewRoundImageView;

import java.util.List;

public class DryMatterInsideAdapter extends BaseQuickAdapter<DryMatterBean.DataBean.ObjectDataBean, BaseViewHolder> {
    /**
     * Optional; when it is null, row taps are ignored.
     */
    private OnRvItemClickListener.OnInsideRvItemClickListener mListener;

    public void setListener(OnRvItemClickListener.OnInsideRvItemClickListener listener) {
        mListener = listener;
    }

    public DryMatterInsideAdapter(int layoutResId, @Nullable List<DryMatterBean.DataBean.ObjectDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DryMatterBean.DataBean.ObjectDataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_liulan_count, item.getPaly_count() + "人看过");
        helper.setText(R.id.tv_author_time, item.getAuthor_name());
        NewRoundImageView imageView = helper.getView(R.id.img_pic);
        Glide.with(mContext).load(item.getCover_image_src()).into(imageView);
        RelativeLayout ryContent = helper.getView(R.id.ly_item);
        ryContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at tap time, not at bind time, so it stays correct
                    // after rows are inserted or moved.
                    mListener.onRvItemClick(v, helper.getLayoutPosition());
                }
            }
        });
    }
}
