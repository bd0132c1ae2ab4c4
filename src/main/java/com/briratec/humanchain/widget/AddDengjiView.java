/*
 * Shows one registered work: its image, loaded by Glide, and two text lines holding the work's
 * fingerprint and timestamp. setData ignores a null bean and leaves the previous content in place.
 */
package com.briratec.humanchain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.WorksBean;

public class AddDengjiView extends LinearLayout {

    private Context context;
    TextView mTvOne, mTvTwo;
    ImageView mImgPic;

    public AddDengjiView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public AddDengjiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.register_works_item, this);
        mTvOne = (TextView) v.findViewById(R.id.tv_one);
        mTvTwo = (TextView) v.findViewById(R.id.tv_two);
        mImgPic = (ImageView) v.findViewById(R.id.img_src);

    }


    public void setData(WorksBean bean) {

        if (bean != null) {

            // override(288, 192) makes Glide decode the image at that pixel size, whatever the
            // view's measured size.
            Glide.with(context).load(bean.getImg_src()).
                    override(288, 192)
                    .into(mImgPic);

            mTvOne.setText(bean.getFinger_print());
            mTvTwo.setText(bean.getTimestamp());
        }
    }
}
