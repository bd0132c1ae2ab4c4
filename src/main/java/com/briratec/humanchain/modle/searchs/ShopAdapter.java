/*
 * Binds each ShopBean to a shop_item row: a bold shop name, the introduction, a round avatar
 * loaded by Glide, and a follow button whose label and style come from the bean's follow_type. The
 * button is hidden on the current user's own shop. Otherwise a tap on it passes that row's bean to
 * the OnFollowListener the host registered through setOnFollowListener.
 */
package com.briratec.humanchain.modle.searchs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.ShopBean;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.GlideCircleTransforms;
import com.briratec.humanchain.widget.EndLoadMoreView;

public class ShopAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {

    /**
     * Stays null until setOnFollowListener is called, and while it is null, follow taps do
     * nothing.
     */
    private OnFollowListener onFollowListener;

    public ShopAdapter() {
        super(R.layout.shop_item);
        setLoadMoreView(new EndLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopBean item) {
        TextView shopName = helper.getView(R.id.tv_name);
        // Fake bold makes the paint draw the text thicker, so no bold typeface is needed.
        shopName.getPaint().setFakeBoldText(true);
        shopName.setText(item.getShopname());
        ImageView img_head = helper.getView(R.id.img_head);
        helper.setText(R.id.tv_desc, item.getShopintroduction());

        // GlideCircleTransforms crops the avatar, the placeholder head shows until the image
        // loads, and DiskCacheStrategy.ALL caches both the source and the transformed image on
        // disk.
        Glide.with(mContext).load(item.getShopimag())
                .transform(new GlideCircleTransforms(mContext))
                .placeholder(R.mipmap.ic_no_login_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img_head);
        //关注按钮显示
        TextView btn_guanzhu = helper.getView(R.id.btn_guanzhu);
        // The owner id is converted to a String because equals against UserConfig.getUserId() only
        // matches another String.
        String shop_user_id = String.valueOf(item.getShop_user_id());
        if (UserConfig.getUserId().equals(shop_user_id)) {
            // INVISIBLE rather than GONE keeps the button's space, so the user's own shop row has
            // the same layout as the others.
            btn_guanzhu.setVisibility(View.INVISIBLE);
        } else {
            btn_guanzhu.setVisibility(View.VISIBLE);
            // 0 gives a blue "+ follow" button; 1 (following) and 2 (mutual) share the gray style
            // and differ only in label.
            switch (item.getFollow_type()) {
                case 0:
                    btn_guanzhu.setText("+ 关注");
                    btn_guanzhu.setTextColor(ColorUtil.getMyColor(mContext, R.color.main_blue));
                    btn_guanzhu.setBackgroundResource(R.drawable.btn_lube_bg_shape);
                    break;
                case 1:
                    btn_guanzhu.setText("已关注");
                    btn_guanzhu.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_66));
                    btn_guanzhu.setBackgroundResource(R.drawable.button_state_gray_bg_shape);
                    break;
                case 2:
                    btn_guanzhu.setText("互相关注");
                    btn_guanzhu.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_66));
                    btn_guanzhu.setBackgroundResource(R.drawable.button_state_gray_bg_shape);
                    break;
            }
        }

        // The listener is set again on every bind, so it always captures this row's item and never
        // one left over from a recycled view.
        btn_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFollowListener != null) {
                    onFollowListener.onFollowClick(item);
                }
            }
        });
    }

    public void setOnFollowListener(OnFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }

    /**
     * Abstract class with a single callback; the host overrides onFollowClick to act on the tapped
     * shop.
     */
    public static abstract class OnFollowListener {
        public abstract void onFollowClick(ShopBean userInfobeans);
    }
}
