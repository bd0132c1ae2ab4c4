/*
 * Shows one featured item as a title and a cover image loaded by Glide into a NewRoundImageView.
 * setData ignores a null bean and keeps the previous title and image.
 */
package com.briratec.humanchain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.HomeBean;

public class AddTuijianView extends LinearLayout {

    NewRoundImageView mImgPic;
    TextView mTvTitle;
    private Context context;
    LinearLayout mLyChange;
    private View.OnClickListener mLyChangeClick;


    public AddTuijianView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public AddTuijianView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.add_tuijian_item, this);
        mTvTitle = (TextView) v.findViewById(R.id.tv_title_one);
        mImgPic = (NewRoundImageView) v.findViewById(R.id.img_pic_one);


    }

    public void setData(HomeBean.FeaturedFree bean) {
        if (bean != null) {
            mTvTitle.setText(bean.getTitle());
            // DiskCacheStrategy.ALL keeps both the original download and the transformed image in
            // Glide's disk cache, so redisplaying the same cover skips the network.
            Glide.with(context).load(bean.getCover_image_src()).diskCacheStrategy(DiskCacheStrategy.ALL).into(mImgPic);
        }
    }
}
