/*
 * Binds each follower row: avatar, name, introduction and a follow button whose label and style
 * depend on the row's type. Taps on the avatar or the button go out through listeners that
 * FansiListAct registers; the adapter itself sends no requests. EndLoadMoreView serves as the
 * load-more footer.
 */
package com.briratec.humanchain.modle.mine.fansi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.FansiBean;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.GlideCircleTransforms;
import com.briratec.humanchain.widget.EndLoadMoreView;

public class FansiListAdp extends BaseQuickAdapter<FansiBean.FollowersBean, BaseViewHolder> {


    private OnHeadListener onHeadListener;
    private OnFollowListener onFollowListener;

    /**
     * Every row is inflated from fansi_list_item.
     */
    public FansiListAdp() {
        super(R.layout.fansi_list_item);
        setLoadMoreView(new EndLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, final FansiBean.FollowersBean item) {

        ImageView head = (ImageView) helper.getView(R.id.img_head);
        TextView name = (TextView) helper.getView(R.id.tv_name);
        final TextView guanzhu = (TextView) helper.getView(R.id.btn_guanzhu);


        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                .load(item.getUser().getUser_image_src())
                .transform(new GlideCircleTransforms(mContext)))
                .placeholder(R.mipmap.ic_user_head_default))
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(head);

        name.getPaint().setFakeBoldText(true);
        name.setText(item.getUser().getUser_name());

        helper.setText(R.id.tv_desc, item.getUser().getIntroduction());

        // The ids are compared as strings, with String.valueOf converting the row's id; for
        // example, 42 becomes "42" and matches a logged-in id of "42". INVISIBLE rather than GONE
        // keeps the button's space, so rows stay aligned.
        if (UserConfig.getUserId().equals(String.valueOf(item.getUser().getUser_id()))) {
            guanzhu.setVisibility(View.INVISIBLE);
        } else {
            guanzhu.setVisibility(View.VISIBLE);
            // Types 0, 1 and 2 each set the text, color and background; any other value leaves the
            // button as it was for the row this holder showed before.
            switch (item.getType()) {
                case 0:
                    guanzhu.setText("+ 关注");
                    guanzhu.setTextColor(ColorUtil.getMyColor(mContext, R.color.main_blue));
                    guanzhu.setBackgroundResource(R.drawable.btn_lube_bg_shape);
                    break;
                case 1:
                    guanzhu.setText("已关注");
                    guanzhu.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_66));
                    guanzhu.setBackgroundResource(R.drawable.button_state_gray_bg_shape);
                    break;
                case 2:
                    guanzhu.setText("互相关注");
                    guanzhu.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_66));
                    guanzhu.setBackgroundResource(R.drawable.button_state_gray_bg_shape);
                    break;

            }
        }

        // The listener field is read at click time and skipped when null, so taps made before a
        // listener is set are ignored.
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onHeadListener != null) {
                    onHeadListener.onHeadClick(item);
                }

            }
        });
        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFollowListener != null) {
                    onFollowListener.onFollowClick(item);
                }
            }
        });


    }


    /**
     * Replaces any previous listener; rows that are already bound use it too, because their click
     * handlers read the field when tapped.
     */
    public void setOnHeadListener(OnHeadListener onHeadListener) {
        this.onHeadListener = onHeadListener;
    }


    public void setOnFollowListener(OnFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }

    /**
     * Declared as an abstract class, so callers must supply an anonymous subclass rather than a
     * lambda.
     */
    public abstract static class OnHeadListener {
        public abstract void onHeadClick(FansiBean.FollowersBean item);
    }

    /**
     * Receives the row's FollowersBean; FansiListAct uses its type to decide what to do.
     */
    public abstract static class OnFollowListener {
        public abstract void onFollowClick(FansiBean.FollowersBean mBean);
    }


}
