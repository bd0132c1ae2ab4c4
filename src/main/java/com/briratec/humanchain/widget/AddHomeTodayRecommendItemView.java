/*
 * Displays one recommended item as a play icon and a title. The icon and title colour reflect
 * bean.isClick(). The title area reports clicks with the item's position, and a "more" label opens
 * NewInformationAct for a category. updateUi can later switch only the icon when the item's click
 * state changes.
 */
package com.briratec.humanchain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briratec.humanchain.R;
import com.briratec.humanchain.entitys.ProductItemBean;
import com.briratec.humanchain.modle.home.NewInformationAct;
import com.briratec.humanchain.utils.ColorUtil;

public class AddHomeTodayRecommendItemView extends LinearLayout {

    private Context context;
    ImageView mImgPlayIcon;
    TextView mTvProTitle, mTvClickMore;
    LinearLayout mLyTitle;
    private OnItemClickListener onItemClickListener;

    public AddHomeTodayRecommendItemView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public AddHomeTodayRecommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.add_home_today_recommend_item_view, this);
        mImgPlayIcon = (ImageView) v.findViewById(R.id.img_play_icon);
        mTvProTitle = (TextView) v.findViewById(R.id.tv_pro_title);
        mLyTitle = (LinearLayout) v.findViewById(R.id.ly_title);
        mTvClickMore = (TextView) v.findViewById(R.id.tv_more);
    }

    /**
     * For example, when isClick() is true the row shows the playing icon and main_blue text. When
     * it is false, the row shows the play icon and color_7a text.
     */
    public void setData(ProductItemBean bean,int position) {
        if (bean != null) {
            mTvProTitle.setText(bean.getTitle());

            if (bean.isClick()) {
                mImgPlayIcon.setBackgroundResource(R.mipmap.ic_home_new_recommend_playing);
                mTvProTitle.setTextColor(ColorUtil.getMyColor(context, R.color.main_blue));
            } else {
                mImgPlayIcon.setBackgroundResource(R.mipmap.ic_home_new_recommend_play);
                mTvProTitle.setTextColor(ColorUtil.getMyColor(context, R.color.color_7a));
            }

            // position and bean are captured for this call. onItemClickListener is looked up when
            // the click happens, so a listener set later still receives it.
            mLyTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position,bean);
                    }
                }
            });



        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * The categoryId is captured in the click handler, and the activity is started from this
     * view's context when "more" is tapped.
     */
    public void onClickMore(String categoryId){
        if(mTvClickMore !=null){
            mTvClickMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    context.startActivity(NewInformationAct.newIntent(
                            context,
                            categoryId));

                }
            });
        }
    }



    /**
     * Sets the title text only. Icon, colour and click handling are left as previous calls set
     * them.
     */
    public void setData(ProductItemBean bean) {
        if (bean != null) {
            mTvProTitle.setText(bean.getTitle());
        }
    }

    public static abstract class OnItemClickListener {

        /**
         * item点击事件
         */
        public abstract void onItemClick(int position, ProductItemBean bean);

    }

    /**
     * bean must not be null, since it is dereferenced without a check. Only the icon changes, so
     * the title colour from the last three-part setData remains.
     */
    public void updateUi(ProductItemBean bean) {
        if (mImgPlayIcon != null) {
            if (bean.isClick()) {
                mImgPlayIcon.setBackgroundResource(R.mipmap.ic_home_new_recommend_playing);
            } else {
                mImgPlayIcon.setBackgroundResource(R.mipmap.ic_home_new_recommend_play);
            }
        }

    }
}
