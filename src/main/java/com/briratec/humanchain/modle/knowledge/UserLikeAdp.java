package com.briratec.humanchain.modle.knowledge;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.SearchUserBean;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.GlideCircleTransforms;

import java.util.List;

/**
 * Recommended authors ("猜你喜欢"), each with an avatar, a name and a follow button. The follow
 * callers change an item's follow_status and then call notifyItemChanged(position), so the
 * button is drawn from follow_status on every bind: 0 not followed, 1 and 2 followed.
 */
public class UserLikeAdp extends BaseQuickAdapter<SearchUserBean, BaseViewHolder> {

    public UserLikeAdp(@Nullable List<SearchUserBean> data) {
        super(R.layout.user_like_item_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUserBean item) {
        ImageView imgUserHead = helper.getView(R.id.img_user_head);
        helper.setText(R.id.tv_name, item.getAuthor_name());
        // The placeholder shows until the avatar loads, and the transform crops the image round.
        Glide.with(mContext).load(item.getAuthor_image_src())
                .transform(new GlideCircleTransforms(mContext))
                .placeholder(R.mipmap.ic_user_head_default)
                .into(imgUserHead);

        //关注状态:0 未关注,1、2 已关注
        TextView tvFollow = helper.getView(R.id.btn_status);
        // Both branches set text, colour and background, because a recycled row keeps whatever the
        // previous item set. Any value other than 0 draws as followed.
        if (item.getFollow_status() == 0) {
            tvFollow.setText("+关注");
            tvFollow.setTextColor(ColorUtil.getMyColor(mContext, R.color.white));
            tvFollow.setBackgroundResource(R.drawable.btn_all_blue_bg_shape);
        } else {
            tvFollow.setText("已关注");
            tvFollow.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_66));
            tvFollow.setBackgroundResource(R.drawable.button_state_gray_bg_shape);
        }
    }
}
