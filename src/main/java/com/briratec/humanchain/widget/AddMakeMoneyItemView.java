/*
 * Shows one earnings entry: a round avatar loaded by Glide with a placeholder, the user's name, a
 * count, and a total historical amount. setData ignores a null bean and keeps the previous
 * content.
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
import com.briratec.humanchain.entitys.MakeMoneyBean;
import com.briratec.humanchain.utils.GlideCircleTransforms;

public class AddMakeMoneyItemView extends LinearLayout {

    private Context context;
    TextView mTvName,mTvNum,mTvMoney;
    ImageView mImgHead;

    public AddMakeMoneyItemView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public AddMakeMoneyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.add_make_money_item_view, this);
        mTvName = (TextView) v.findViewById(R.id.tv_user_name);
        mTvNum = (TextView) v.findViewById(R.id.tv_num);
        mImgHead = (ImageView) v.findViewById(R.id.img_head);
        mTvMoney = (TextView) v.findViewById(R.id.tv_money);
    }

    public void setData(MakeMoneyBean bean){
        if(bean !=null){
            // Appending "" turns the count into a String, so setText treats it as text and not as
            // a resource id.
            mTvNum.setText(bean.getNum()+"");

            // GlideCircleTransforms crops the loaded avatar. The no-login head image is shown
            // while the avatar loads.
            Glide.with(context).load(bean.getSrc()).
                    transform(new GlideCircleTransforms(context))
                    .placeholder(R.mipmap.ic_no_login_head)
                    .into(mImgHead);


            mTvName.setText(bean.getUsername());
            mTvMoney.setText(bean.getUser_total_history_money());

        }
    }
}
