/*
 * Binds SearchUserBean items into shop_item rows: the name, a circle-cropped avatar, the
 * introduction and a follow button. The button's label and style depend on the item's follow type.
 * The button is hidden on the row whose author id equals the signed-in user's id. Clicks on it
 * hand the row's item to the single OnFollowListener set through setOnFollowListener.
 * EditerSearchFrag's listener then updates that item and refreshes the adapter.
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
import com.briratec.humanchain.entity.SearchUserBean;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.GlideCircleTransforms;
import com.briratec.humanchain.widget.EndLoadMoreView;

public class EditorAdapter extends BaseQuickAdapter<SearchUserBean, BaseViewHolder> {

    private OnFollowListener onFollowListener;

    public EditorAdapter() {
        super(R.layout.shop_item);
        // EndLoadMoreView supplies the footer shown for the loading, failed and end states.
        setLoadMoreView(new EndLoadMoreView());


    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUserBean item) {
        helper.setText(R.id.tv_name,item.getAuthor_name());
        ImageView imageView = helper.getView(R.id.img_head);
        Glide.with(mContext).load(item.getAuthor_image_src()).transform(new GlideCircleTransforms(mContext)).placeholder(R.mipmap.ic_no_login_head).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        helper.setText(R.id.tv_desc,item.getIntroduction());
        // Converted to a string to compare with UserConfig.getUserId().
        String userId = String.valueOf(item.getAuthor_id());
        TextView textView = helper.getView(R.id.btn_guanzhu);
        //自己不显示关注按钮
        if (UserConfig.getUserId().equals(userId)) {
            // INVISIBLE rather than GONE keeps the button's space in the row.
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            // 0 shows the blue "+ Follow" prompt, while 1 ("Following") and 2 ("Mutual follow")
            // share the gray style. Any other value sets nothing, so the button keeps the text and
            // style from its previous bind.
            switch (item.getFollow_type()) {
                case 0:
                    textView.setText("+ 关注");
                    textView.setTextColor(ColorUtil.getMyColor(mContext,R.color.main_blue));
                    textView.setBackgroundResource(R.drawable.main_blue_bg_shape);
                    break;
                case 1:
                    textView.setText("已关注");
                    textView.setTextColor(ColorUtil.getMyColor(mContext,R.color.color_b7));
                    textView.setBackgroundResource(R.drawable.light_gray_bg_shape);
                    break;
                case 2:
                    textView.setText("互相关注");
                    textView.setTextColor(ColorUtil.getMyColor(mContext,R.color.color_b7));
                    textView.setBackgroundResource(R.drawable.light_gray_bg_shape);
                    break;

            }
        }
        // The listener is re-set on every bind so that it captures this row's current item. When
        // no listener is set, a click does nothing.
        textView.setOnClickListener(v -> {

            if (onFollowListener!=null){
                onFollowListener.onFollowClick(item);
            }

        });
    }


    public void setOnFollowListener(OnFollowListener listener) {
        onFollowListener = listener;
    }

    /**
     * Callback with one method, which EditerSearchFrag implements anonymously.
     */
    public static abstract class OnFollowListener{

        public abstract void onFollowClick(SearchUserBean searchUserBean);
    }
}
